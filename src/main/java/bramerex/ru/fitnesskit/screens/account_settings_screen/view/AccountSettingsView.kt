/*
 * Receives the advertising agreement state once it has loaded.
 */
package bramerex.ru.fitnesskit.screens.account_settings_screen.view

interface AccountSettingsView {
    fun receviedAds(status: Boolean)
}
