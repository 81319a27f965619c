/*
 * Callback through which mapped rentals reach UserRentServicesBlock, which implements it.
 */
package bramerex.ru.fitnesskit.blocks.user_rent_services.view

import bramerex.ru.fitnesskit.blocks.user_rent_services.model.entity.UserRentalServiceEntity

interface UserRentServicesView {
    fun showRentServices(list: List<UserRentalServiceEntity>)
}
