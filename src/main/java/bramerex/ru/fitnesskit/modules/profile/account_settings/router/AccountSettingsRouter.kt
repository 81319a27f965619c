/*
 * Navigation targets the account settings screen can open.
 */
package bramerex.ru.fitnesskit.modules.profile.account_settings.router

interface AccountSettingsRouter {
    fun openMoreFragment()
    fun openChangeBackendUrlFragment()
    fun openChangeAppLanguageFragment()
}
