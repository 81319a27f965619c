/*
 * Fetches the advertising agreement on the io scheduler and reduces it to a Boolean. A missing
 * value counts as not agreed.
 */
package bramerex.ru.fitnesskit.screens.account_settings_screen.model.interactor

import bramerex.ru.fitnesskit.network.ServiceFactory
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class AccountSettingsInteractorImpl : AccountSettingsInteractor {
    override fun getAdsAgreementState(): Observable<Boolean> =
        ServiceFactory.getAccountSettingsApiService().getAdsAgreement()
            .subscribeOn(Schedulers.io())
            .map { it.agreed ?: false }
}
