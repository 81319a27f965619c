package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.client_rent_services.presenter.mapper

import bramerex.ru.fitnesskit.blocks.user_rent_services.model.entity.UserRentalServiceEntity

/** The client's rentals as list rows, the nearest first. */
class ClientRentServicesMapperImpl : ClientRentServicesMapper {
    /**
     * sortedBy is stable, so rentals with equal start dates keep their server order.
     */
    override fun map(from: List<UserRentalServiceEntity>): List<Any> = from.sortedBy { it.startDate }
}
