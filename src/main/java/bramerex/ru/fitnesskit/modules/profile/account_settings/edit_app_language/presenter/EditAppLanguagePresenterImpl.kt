/*
 * Hands the mapper's language list to the view; on a tap it switches the app's language and
 * rebuilds the activity.
 */
package bramerex.ru.fitnesskit.modules.profile.account_settings.edit_app_language.presenter

import androidx.fragment.app.FragmentActivity
import bramerex.ru.fitnesskit.base.BasePresenter2
import bramerex.ru.fitnesskit.modules.profile.account_settings.edit_app_language.presenter.mapper.AppLanguageMapper
import bramerex.ru.fitnesskit.modules.profile.account_settings.edit_app_language.view.EditAppLanguageView
import bramerex.ru.fitnesskit.util.changeAppLanguage

class EditAppLanguagePresenterImpl(view: EditAppLanguageView, private val mapper: AppLanguageMapper) :
    BasePresenter2<EditAppLanguageView>(view), EditAppLanguagePresenter {

    override fun getAppSupportLanguages() {
        // When view is null, the safe call skips the mapper entirely.
        view?.initLanguages(mapper.getAppLanguages())
    }

    /** The language is saved and applied; the activity is built again in it. */
    override fun languageClicked(activity: FragmentActivity, iso: String) {
        // The iso code goes straight to changeAppLanguage, without being checked against the
        // mapper's list.
        changeAppLanguage(iso)
        activity.recreate()
    }
}
