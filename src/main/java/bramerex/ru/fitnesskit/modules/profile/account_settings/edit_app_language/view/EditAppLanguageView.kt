/*
 * The language screen shows a list of languages, each with its flag, name, code and checked state.
 */
package bramerex.ru.fitnesskit.modules.profile.account_settings.edit_app_language.view

import bramerex.ru.fitnesskit.base.BaseView
import bramerex.ru.fitnesskit.modules.profile.account_settings.edit_app_language.model.AppLanguageItem

interface EditAppLanguageView : BaseView {
    fun initLanguages(languagesList: List<AppLanguageItem>)
}
