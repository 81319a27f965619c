/*
 * Declares turning the client's rentals into list rows of any type.
 */
package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.client_rent_services.presenter.mapper

import bramerex.ru.fitnesskit.blocks.user_rent_services.model.entity.UserRentalServiceEntity

interface ClientRentServicesMapper {
    fun map(from: List<UserRentalServiceEntity>): List<Any>
}
