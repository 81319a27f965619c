/*
 * Mapped rental appointment: scalars and lists are non-null, while service and room stay nullable;
 * dates remain unparsed strings.
 */
package bramerex.ru.fitnesskit.blocks.user_rent_services.model.entity

data class UserRentalServiceEntity(
    val appointmentId: String,
    val status: String,
    val startDate: String,
    val endDate: String,
    val sessionLength: Int,
    val service: RentalServiceEntity?,
    val room: ObjectOfIdAndTitleEntity?,
    val resources: List<ObjectOfIdAndTitleEntity>,
    val clients: List<RentFlowUserEntity>
)
