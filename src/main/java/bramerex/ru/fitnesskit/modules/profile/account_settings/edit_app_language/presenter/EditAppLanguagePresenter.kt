/*
 * The language screen asks for the list of languages and reports the one the client tapped.
 */
package bramerex.ru.fitnesskit.modules.profile.account_settings.edit_app_language.presenter

import androidx.fragment.app.FragmentActivity

interface EditAppLanguagePresenter {
    fun getAppSupportLanguages()
    fun languageClicked(activity: FragmentActivity, iso: String)
}
