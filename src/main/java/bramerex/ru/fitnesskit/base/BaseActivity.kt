/*
 * Base activity that wraps its base context in the language held in dLocale, so resources resolve
 * in that locale. With no locale set, the system context is used unchanged. attachBaseContext runs
 * once per activity, so a change to dLocale affects only activities attached afterwards.
 */
package bramerex.ru.fitnesskit.base

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale

open class BaseActivity : AppCompatActivity() {
    companion object {
        /** The app's language, chosen in the app or taken from the device (checkAppLanguage). */
        var dLocale: Locale? = null
    }

    override fun attachBaseContext(newBase: Context) {
        val locale = dLocale
        if (locale == null) {
            super.attachBaseContext(newBase)
        } else {
            // Setting the JVM default too makes locale-dependent formatting outside resources,
            // such as String.format, follow the same language.
            Locale.setDefault(locale)
            // Copying the current configuration keeps the device's other settings; only the locale
            // is replaced.
            val configuration = Configuration(newBase.resources.configuration)
            configuration.setLocale(locale)
            super.attachBaseContext(newBase.createConfigurationContext(configuration))
        }
    }
}
