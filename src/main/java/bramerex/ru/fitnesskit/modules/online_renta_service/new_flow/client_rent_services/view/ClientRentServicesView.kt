/*
 * Declares the callback that delivers the rental list rows.
 */
package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.client_rent_services.view

import bramerex.ru.fitnesskit.base.BaseView

interface ClientRentServicesView : BaseView {
    fun showRentServices(items: List<Any>)
}
