/*
 * Supplies the languages the settings screen lets the client pick from.
 */
package bramerex.ru.fitnesskit.modules.profile.account_settings.edit_app_language.presenter.mapper

import bramerex.ru.fitnesskit.modules.profile.account_settings.edit_app_language.model.AppLanguageItem

interface AppLanguageMapper {
    fun getAppLanguages(): List<AppLanguageItem>
}
