package bramerex.ru.fitnesskit.modules.profile.account_settings.edit_app_language.model

import android.graphics.drawable.Drawable

/** A language the app speaks, with its flag. */
data class AppLanguageItem(val icon: Drawable, val languageName: String, val iso: String, var isChecked: Boolean = false)
