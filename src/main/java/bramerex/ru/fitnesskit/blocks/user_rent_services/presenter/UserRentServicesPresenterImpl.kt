/*
 * Asks the interactor for the user's rental services and hands each emitted list to the view on
 * the Android main thread. On any error it passes the throwable to a new ErrorHandler and then
 * shows an empty list.
 */
package bramerex.ru.fitnesskit.blocks.user_rent_services.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

import bramerex.ru.fitnesskit.base.BasePresenter2
import bramerex.ru.fitnesskit.blocks.user_rent_services.model.interactor.UserRentServicesInteractor
import bramerex.ru.fitnesskit.blocks.user_rent_services.view.UserRentServicesView
import bramerex.ru.fitnesskit.error.ErrorHandler

class UserRentServicesPresenterImpl(
    view: UserRentServicesView,
    private val interactor: UserRentServicesInteractor,
) : BasePresenter2<UserRentServicesView>(view), UserRentServicesPresenter {

    override fun requestUserRentServices() {
        interactor.getUserRentServices()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    ErrorHandler().handle(it)
                    view?.showRentServices(emptyList())
                },
                onNext = {
                    view?.showRentServices(it)
                }
            )
    }
}
