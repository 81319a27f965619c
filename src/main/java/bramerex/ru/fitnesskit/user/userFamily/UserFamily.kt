/*
 * Holds the family list in one shared instance. mainUserCrmId is the first account marked main, or
 * empty.
 */
package bramerex.ru.fitnesskit.user.userFamily

/** The signed-in client's family accounts. */
class UserFamily {
    var users: List<FamilyUserDto> = emptyList()

    val mainUserCrmId: String
        get() = users.firstOrNull { it.isMain == true }?.crmId ?: ""

    companion object {
        val instance = UserFamily()
    }
}
