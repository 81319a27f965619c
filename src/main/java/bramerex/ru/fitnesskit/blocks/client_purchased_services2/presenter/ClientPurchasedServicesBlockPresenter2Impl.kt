/*
 * Loads the client's purchased services for a block view and handles picking one. getServices
 * switches the interactor's stream to the main thread, maps each non-empty list for the view, and
 * falls back to the no-services state on an empty list or an error. serviceClicked stores the
 * chosen service in the online-booking storage, then asks the view to go back.
 */
package bramerex.ru.fitnesskit.blocks.client_purchased_services2.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

import bramerex.ru.fitnesskit.base.BasePresenter2
import bramerex.ru.fitnesskit.blocks.client_purchased_services2.model.interactor.ClientPurchasedServicesInteractor2
import bramerex.ru.fitnesskit.blocks.client_purchased_services2.view.ClientPurchasedServicesView2
import bramerex.ru.fitnesskit.blocks.client_purchased_trainer_services.presenter.mapper.ClientPurchasedTrainerServiceMapper
import bramerex.ru.fitnesskit.dataFromKmm.service.Service
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.screens.online_booking.data.storage.OnlineBookingScreenStorage

class ClientPurchasedServicesBlockPresenter2Impl(
    view: ClientPurchasedServicesView2,
    private val interactor: ClientPurchasedServicesInteractor2,
    private val storage: OnlineBookingScreenStorage,
    private val mapper: ClientPurchasedTrainerServiceMapper
) : BasePresenter2<ClientPurchasedServicesView2>(view), ClientPurchasedServicesBlockPresenter2 {
    override fun getServices() {
        interactor.getServices()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                ErrorHandler().handle(it)
                view?.showNoServices()
            }, onNext = {
                if (it.isNotEmpty()) {
                    view?.showServices(mapper.map(it))
                } else {
                    view?.showNoServices()
                }
            })
    }

    override fun serviceClicked(service: Service) {
        storage.setService(service)
        view?.back()
    }
}
