/*
 * Contract with a single call that starts loading the client's rentals.
 */
package bramerex.ru.fitnesskit.blocks.user_rent_services.presenter

interface UserRentServicesPresenter {
    fun requestUserRentServices()
}
