/*
 * Declares the rental list actions: loading rentals, opening the FAQ and starting a new rental.
 */
package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.client_rent_services.presenter

interface ClientRentServicesPresenter {
    fun getClientRentServices()
    fun openFaq()
    fun openCreateRentFragment()
}
