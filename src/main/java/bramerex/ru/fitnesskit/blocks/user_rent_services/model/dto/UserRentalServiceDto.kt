/*
 * One rental appointment as received, every field nullable, nesting its service, room, resources
 * and clients; dates stay strings.
 */
package bramerex.ru.fitnesskit.blocks.user_rent_services.model.dto

data class UserRentalServiceDto(
    val appointmentId: String?,
    val status: String?,
    val startDate: String?,
    val endDate: String?,
    val sessionLength: Int?,
    val service: RentalServiceDto?,
    val room: ObjectOfIdAndTitleDto?,
    val resources: List<ObjectOfIdAndTitleDto>?,
    val clients: List<RentFlowUserDto>?
)
