/*
 * Gives the language screen a presenter built with the fragment as its view and a language mapper
 * on the fragment's context.
 */
package bramerex.ru.fitnesskit.modules.profile.account_settings.edit_app_language

import bramerex.ru.fitnesskit.modules.profile.account_settings.edit_app_language.presenter.EditAppLanguagePresenterImpl
import bramerex.ru.fitnesskit.modules.profile.account_settings.edit_app_language.presenter.mapper.AppLanguageMapperImpl
import bramerex.ru.fitnesskit.modules.profile.account_settings.edit_app_language.view.EditAppLanguageFragment

class AppLanguageAssembler {
    fun assemble(view: EditAppLanguageFragment) {
        // Because of requireContext, the fragment must be attached when this is called.
        view.presenter = EditAppLanguagePresenterImpl(view, AppLanguageMapperImpl(view.requireContext()))
    }
}
