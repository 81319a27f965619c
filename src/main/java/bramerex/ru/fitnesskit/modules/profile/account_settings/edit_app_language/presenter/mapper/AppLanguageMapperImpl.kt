/*
 * Builds the fixed list of five selectable app languages, each with a flag drawable, a display
 * name and a language code. It then marks as checked the one entry whose code equals the language
 * of BaseActivity.dLocale. The list and its checked flags are rebuilt on every call, so they
 * reflect the locale at the moment of the call.
 */
package bramerex.ru.fitnesskit.modules.profile.account_settings.edit_app_language.presenter.mapper

import android.content.Context
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.base.BaseActivity
import bramerex.ru.fitnesskit.modules.profile.account_settings.edit_app_language.model.AppLanguageItem

class AppLanguageMapperImpl(val context: Context) : AppLanguageMapper {
    override fun getAppLanguages(): List<AppLanguageItem> {
        // A null dLocale yields an empty code, which equals none of the five codes below, so every
        // item ends up unchecked.
        val appLocale = BaseActivity.dLocale?.language.orEmpty()

        val appLanguages = listOf(
                AppLanguageItem(
                        icon = context.resources.getDrawable(R.drawable.flag_ru),
                        languageName = "\u0420\u0443\u0441\u0441\u043a\u0438\u0439",
                        iso = "ru"),
                AppLanguageItem(
                        icon = context.resources.getDrawable(R.drawable.flag_en),
                        languageName = "English",
                        iso = "en"),
                AppLanguageItem(
                        icon = context.resources.getDrawable(R.drawable.flag_uk),
                        languageName = "Українська",
                        iso = "uk"),
                AppLanguageItem(
                        icon = context.resources.getDrawable(R.drawable.flag_kz),
                        languageName = "Қазақ",
                        iso = "kk"),
                AppLanguageItem(
                        icon = context.resources.getDrawable(R.drawable.flag_kg),
                        languageName = "Кыргызча",
                        iso = "kg")
        )

        // Exact string comparison: a locale language of "en" checks only the English item. Since
        // the five codes differ, at most one item is checked.
        appLanguages.forEach { languageItem -> languageItem.isChecked = appLocale == languageItem.iso }

        return appLanguages
    }
}
