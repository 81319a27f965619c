/*
 * Converts the rental-appointment DTOs, whose fields may be missing, into entities. Missing
 * strings become empty strings, a missing flag becomes false and a missing length becomes zero.
 * The mappers build on each other: mapUserRentalService calls mapRentalService,
 * mapObjectOfIdAndTitle and the two list mappers. So one call to mapListOfUserRentalService
 * converts the whole nested tree of appointments, services, rooms, resources and clients. The
 * class holds no state.
 */
package bramerex.ru.fitnesskit.blocks.user_rent_services.model.mapper

import bramerex.ru.fitnesskit.blocks.user_rent_services.model.dto.ObjectOfIdAndTitleDto
import bramerex.ru.fitnesskit.blocks.user_rent_services.model.dto.RentFlowUserDto
import bramerex.ru.fitnesskit.blocks.user_rent_services.model.dto.RentalServiceDto
import bramerex.ru.fitnesskit.blocks.user_rent_services.model.dto.UserRentalServiceDto
import bramerex.ru.fitnesskit.blocks.user_rent_services.model.entity.ObjectOfIdAndTitleEntity
import bramerex.ru.fitnesskit.blocks.user_rent_services.model.entity.RentFlowUserEntity
import bramerex.ru.fitnesskit.blocks.user_rent_services.model.entity.RentalServiceEntity
import bramerex.ru.fitnesskit.blocks.user_rent_services.model.entity.UserRentalServiceEntity

class UserRentServiceMapperImpl : UserRentServiceMapper {
    override fun mapObjectOfIdAndTitle(from: ObjectOfIdAndTitleDto) =
        ObjectOfIdAndTitleEntity(from.id.orEmpty(), from.title.orEmpty())

    override fun mapListOfObjectOfIdAndTitle(from: List<ObjectOfIdAndTitleDto>) =
        from.map(::mapObjectOfIdAndTitle)

    override fun mapRentalService(from: RentalServiceDto) =
        RentalServiceEntity(
            serviceId = from.serviceId.orEmpty(),
            serviceTitle = from.serviceTitle.orEmpty(),
            type = from.type.orEmpty(),
            description = from.description.orEmpty(),
            color = from.color.orEmpty(),
            course = from.course?.let(::mapObjectOfIdAndTitle),
        )

    override fun mapRentFlowUser(from: RentFlowUserDto) =
        RentFlowUserEntity(
            userId = from.userId.orEmpty(),
            name = from.name.orEmpty(),
            secondName = from.secondName.orEmpty(),
            lastName = from.lastName.orEmpty(),
            phone = from.phone.orEmpty(),
            isClientRecorded = from.isClientRecorded ?: false,
            status = from.status.orEmpty(),
            userImage = from.userImage.orEmpty()
        )

    override fun mapListOfRentFlowUser(from: List<RentFlowUserDto>) =
        from.map(::mapRentFlowUser)


    override fun mapUserRentalService(from: UserRentalServiceDto) =
        UserRentalServiceEntity(
            appointmentId = from.appointmentId.orEmpty(),
            status = from.status.orEmpty(),
            startDate = from.startDate.orEmpty(),
            endDate = from.endDate.orEmpty(),
            sessionLength = from.sessionLength ?: 0,
            service = from.service?.let(::mapRentalService),
            room = from.room?.let(::mapObjectOfIdAndTitle),
            resources = from.resources?.let(::mapListOfObjectOfIdAndTitle).orEmpty(),
            clients = from.clients?.let(::mapListOfRentFlowUser).orEmpty()
        )

    override fun mapListOfUserRentalService(from: List<UserRentalServiceDto>) =
        from.map(::mapUserRentalService)
}
