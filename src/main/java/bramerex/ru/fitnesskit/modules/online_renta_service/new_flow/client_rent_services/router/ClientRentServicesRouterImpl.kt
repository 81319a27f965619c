/*
 * Starts a new rental by replacing the current fragment with a fresh rental main screen through
 * the view's navigator.
 */
package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.client_rent_services.router

import bramerex.ru.fitnesskit.base.BaseView
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.main.view.OnlineRentaMainFragment

class ClientRentServicesRouterImpl(private val view: BaseView) : ClientRentServicesRouter {
    override fun openCreateRentFragment() = view.fragmentNavigator.changeFragment(OnlineRentaMainFragment())
}
