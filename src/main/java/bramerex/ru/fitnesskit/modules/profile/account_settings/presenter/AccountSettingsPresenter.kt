/*
 * The settings screen's actions: load the flags, change each flag, sign out, change the backend
 * URL, change the app language and show the push tokens.
 */
package bramerex.ru.fitnesskit.modules.profile.account_settings.presenter

interface AccountSettingsPresenter {
    fun requestSettings()
    fun exitClicked()
    fun changeAdvAgreementStatus(status: Boolean)
    fun changeCommunitySettingStatus(status: Boolean)
    fun changeBackendUrlClicked()
    fun changeAppLanguageClicked()
    fun showFcmHmsTokens()
}
