/*
 * Turns the server's per-client setting flags into the row list for the settings screen.
 */
package bramerex.ru.fitnesskit.modules.profile.account_settings.presenter.mapper

interface AccountSettingsMapper {
    fun mapSettings(settings: Map<String, Boolean>): List<Any>
}
