/*
 * Supplies whether the client agreed to advertising, as an observable.
 */
package bramerex.ru.fitnesskit.screens.account_settings_screen.model.interactor

import io.reactivex.Observable

interface AccountSettingsInteractor {
    fun getAdsAgreementState(): Observable<Boolean>
}
