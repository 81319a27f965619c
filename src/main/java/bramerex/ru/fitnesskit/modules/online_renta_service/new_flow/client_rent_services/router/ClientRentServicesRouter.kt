/*
 * Declares the rental list's only screen change: starting a new rental.
 */
package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.client_rent_services.router

interface ClientRentServicesRouter {
    fun openCreateRentFragment()
}
