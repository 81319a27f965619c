/*
 * Non-null counterpart of RentFlowUserDto; every field, including isClientRecorded, needs a value
 * when mapped.
 */
package bramerex.ru.fitnesskit.blocks.user_rent_services.model.entity

data class RentFlowUserEntity(
    val userId: String,
    val name: String,
    val secondName: String,
    val lastName: String,
    val phone: String,
    val isClientRecorded: Boolean,
    val status: String,
    val userImage: String
)
