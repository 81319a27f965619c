/*
 * Starts loading the advertising agreement for the account settings screen.
 */
package bramerex.ru.fitnesskit.screens.account_settings_screen.presenter

interface AccountSettingsPresenter {
    fun getAdsAgreementStatus()
}
