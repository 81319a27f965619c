/*
 * Passes the interactor's ads agreement stream to the view: each emitted state is delivered on the
 * Android main thread, and an error goes to ErrorHandler before the view is shown false.
 */
package bramerex.ru.fitnesskit.screens.account_settings_screen.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import bramerex.ru.fitnesskit.base.BasePresenter2
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.screens.account_settings_screen.model.interactor.AccountSettingsInteractor
import bramerex.ru.fitnesskit.screens.account_settings_screen.view.AccountSettingsView

class AccountSettingsPresenterImpl(
    view: AccountSettingsView,
    private val interactor: AccountSettingsInteractor
) : BasePresenter2<AccountSettingsView>(view), AccountSettingsPresenter {

    /**
     * Results are observed on the main thread so receviedAds reaches the view from the UI thread;
     * a failure still leaves the view with a definite false state.
     */
    override fun getAdsAgreementStatus() {
        interactor.getAdsAgreementState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    ErrorHandler().handle(it)
                    view?.receviedAds(false)
                },
                onNext = { view?.receviedAds(it) }
            )
    }
}
