/*
 * Subscribes to the interactor's services, switches to the main thread, and shows the mapped rows
 * or, on error, the empty state. The view is read only when results arrive, so once clearView has
 * run, results are dropped.
 */
package bramerex.ru.fitnesskit.blocks.client_purchased_trainer_services.presenter

import bramerex.ru.fitnesskit.base.BasePresenter2
import bramerex.ru.fitnesskit.blocks.client_purchased_services2.model.interactor.ClientPurchasedServicesInteractor2
import bramerex.ru.fitnesskit.blocks.client_purchased_trainer_services.presenter.mapper.ClientPurchasedTrainerServiceMapper
import bramerex.ru.fitnesskit.blocks.client_purchased_trainer_services.view.ClientPurchasedTrainerView
import bramerex.ru.fitnesskit.dataFromKmm.service.Service
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.screens.apply_for_personal_lesson.data.storage.ApplyForPersonalLessonScreenStorage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

/** The client's services with one trainer; the one tapped goes into the personal lesson form. */
class ClientPurchasedTrainerPresenterImpl(
    view: ClientPurchasedTrainerView,
    private val interactor: ClientPurchasedServicesInteractor2,
    private val storage: ApplyForPersonalLessonScreenStorage,
    private val mapper: ClientPurchasedTrainerServiceMapper
) : BasePresenter2<ClientPurchasedTrainerView>(view), ClientPurchasedTrainerPresenter {
    override fun getServices() {
        interactor.getServices()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                ErrorHandler().handle(it)
                view?.showNoServices()
            }, onNext = { view?.showServices(mapper.map(it)) })
    }

    override fun serviceClicked(service: Service) {
        // The choice is written to the shared storage before going back, so the screen returned to
        // reads it; BusyTimesInteractorImpl takes its duration as the lesson length.
        storage.service = service
        view?.back()
    }
}
