/*
 * Loads the client's rent services and passes them to the view. Each emission from the
 * interactor's stream is observed on the main thread, mapped, and shown. On error, the failure
 * goes to ErrorHandler and the view gets an empty list, so it does not keep showing stale entries.
 * The other actions only forward requests: the FAQ opens a fixed help page through the view, and
 * creating a rent goes to the router. Calls on a null view are skipped.
 */
package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.client_rent_services.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

import bramerex.ru.fitnesskit.base.BasePresenter2
import bramerex.ru.fitnesskit.blocks.user_rent_services.model.interactor.UserRentServicesInteractor
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.client_rent_services.presenter.mapper.ClientRentServicesMapper
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.client_rent_services.router.ClientRentServicesRouter
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.client_rent_services.view.ClientRentServicesView

class ClientRentServicesPresenterImpl
(
  view: ClientRentServicesView,
  private val interactor: UserRentServicesInteractor,
  private val router: ClientRentServicesRouter,
  private val mapper: ClientRentServicesMapper
): BasePresenter2<ClientRentServicesView>(view), ClientRentServicesPresenter {

    override fun getClientRentServices() {
        // The subscription result is not stored, so nothing here cancels it when the view goes
        // away; the null-safe view calls keep late emissions from reaching a destroyed view.
        interactor.getUserRentServices()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    ErrorHandler().handle(it)
                    view?.showRentServices(emptyList())
                },
                onNext = {
                    view?.showRentServices(mapper.map(it))
                }
            )
    }

    override fun openFaq() {
        view?.openUrlExternal("https://help.rentals-portal.example/knowledge/rent/")
    }

    override fun openCreateRentFragment() {
        router.openCreateRentFragment()
    }
}
