/*
 * Presenter for the account-settings screen that loads data through the interactor, maps it for
 * the view and sends navigation to the router. Settings load asynchronously and reach the view on
 * the main thread; a failed load still shows settings mapped from an empty map. Toggle changes go
 * to the interactor, and their outcomes are discarded.
 */
package bramerex.ru.fitnesskit.modules.profile.account_settings.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

import bramerex.ru.fitnesskit.base.BasePresenter2
import bramerex.ru.fitnesskit.modules.profile.account_settings.model.interactor.AccountSettingsInteractor
import bramerex.ru.fitnesskit.modules.profile.account_settings.presenter.mapper.AccountSettingsMapper
import bramerex.ru.fitnesskit.modules.profile.account_settings.router.AccountSettingsRouter
import bramerex.ru.fitnesskit.modules.profile.account_settings.view.AccountSettingsView

class AccountSettingsPresenterImpl(
    view: AccountSettingsView,
    private val interactor: AccountSettingsInteractor,
    private val mapper: AccountSettingsMapper,
    private val router: AccountSettingsRouter
) : BasePresenter2<AccountSettingsView>(view), AccountSettingsPresenter {

    override fun requestSettings() {
        // Results are moved to the main thread, so the view is updated there; if no view is
        // attached, both handlers do nothing.
        interactor.getSettings().observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = {
                view?.updateSettingsList(mapper.mapSettings(mapOf()))
            },
            onSuccess = {
                view?.updateSettingsList(mapper.mapSettings(it))
            }
        )
    }

    override fun exitClicked() {
        view?.clearBackstack()
        interactor.exit()
        router.openMoreFragment()
    }

    override fun changeAdvAgreementStatus(status: Boolean) {
        // Subscribing is what starts the change; success and error are both ignored, so the view
        // is never told the outcome.
        interactor.changeAgreementStatus(status)
            .subscribeBy(
                onError = {},
                onSuccess = {}
            )
    }

    override fun changeCommunitySettingStatus(status: Boolean) {
        interactor.changeCommunityDisplayStatus(status)
            .subscribeBy(
                onError = {},
                onSuccess = {}
            )
    }

    override fun changeBackendUrlClicked() {
        router.openChangeBackendUrlFragment()
    }

    override fun changeAppLanguageClicked() {
        router.openChangeAppLanguageFragment()
    }

    override fun showFcmHmsTokens() {
        view?.showProgressBar()

        val data = interactor.getFcmHmsTokens()

        // A missing key gives null, which the dialog prints as the text null; a value that is not
        // a String would throw on the cast.
        val fcmToken = data["fcm_token"] as String?
        val fcmExists = data["fcm_saved"] as String?
        val hmsToken = data["hms_token"] as String?
        val hmsExists = data["hms_saved"] as String?
        val deviceId = data["device_id"] as String?

        view?.showDialog("FCM and HMS tokens", "$fcmToken \n" +
                "$fcmExists \n" +
                "$hmsToken\n" +
                "$hmsExists\n" +
                "$deviceId\n")
        // The token read is synchronous, so the progress bar hides as soon as the dialog is shown.
        view?.hideProgressBar()
    }
}
