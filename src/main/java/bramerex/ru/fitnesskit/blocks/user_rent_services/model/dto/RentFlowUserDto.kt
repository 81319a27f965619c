/*
 * Nullable client fields of a rental as received; RentFlowUserEntity holds the same fields as
 * non-null.
 */
package bramerex.ru.fitnesskit.blocks.user_rent_services.model.dto

data class RentFlowUserDto(
    val userId: String?,
    val name: String?,
    val secondName: String?,
    val lastName: String?,
    val phone: String?,
    val isClientRecorded: Boolean?,
    val status: String?,
    val userImage: String?
)
