/*
 * Wires up the client's rental list screen. The fragment gets a presenter built with itself as the
 * view, an interactor with its own mapper for user rent services, a router that navigates from
 * this fragment, and a mapper that orders the rows. Every call builds new objects.
 */
package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.client_rent_services

import bramerex.ru.fitnesskit.blocks.user_rent_services.model.interactor.UserRentServicesInteractorImpl
import bramerex.ru.fitnesskit.blocks.user_rent_services.model.mapper.UserRentServiceMapperImpl
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.client_rent_services.presenter.ClientRentServicesPresenterImpl
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.client_rent_services.presenter.mapper.ClientRentServicesMapperImpl
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.client_rent_services.router.ClientRentServicesRouterImpl
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.client_rent_services.view.ClientRentServicesFragment

class ClientRentServicesAssembler {
    fun assemble(view: ClientRentServicesFragment) {
        view.presenter = ClientRentServicesPresenterImpl(view, UserRentServicesInteractorImpl(UserRentServiceMapperImpl()),
            ClientRentServicesRouterImpl(view), ClientRentServicesMapperImpl())
    }
}
