/*
 * Stores the club configuration JSON and its version string in private shared preferences, and
 * applies the configuration by reflection. changeVersion and changeSettings only store.
 * receivedNewSettings applies a given object at once. parseAllSettings applies the stored one and
 * does nothing when none is stored.
 */
package bramerex.ru.fitnesskit.app.app_data_parse

import android.content.Context
import bramerex.ru.fitnesskit.app.community.CommunitySettings
import bramerex.ru.fitnesskit.app.dagger.Settings
import bramerex.ru.fitnesskit.app.menu.SideMenuSettings
import bramerex.ru.fitnesskit.fk_club.FkClub
import bramerex.ru.fitnesskit.modules.payment.PaymentSettings
import bramerex.ru.fitnesskit.modules.profile.ProfileSettings
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/** Keeps the club's configuration and its version, and applies it by name to the settings objects and FkClub (clubs, currency). */
class ApplicationSettingsParser(context: Context) {
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Falls back to NO_VERSION, so callers always get a non-null string.
     */
    val versionSettings: String
        get() = preferences.getString(VERSION_KEY, null) ?: NO_VERSION

    fun changeVersion(version: String) {
        preferences.edit().putString(VERSION_KEY, version).apply()
    }

    fun changeSettings(config: JsonObject) {
        preferences.edit().putString(CONFIG_KEY, config.toString()).apply()
    }

    fun receivedNewSettings(config: JsonObject) {
        // Each holder takes only the keys that match its own field names. A key that matches a
        // field in two holders sets both.
        listOf(Settings, CommunitySettings, ProfileSettings, SideMenuSettings, PaymentSettings, FkClub).forEach { holder ->
            holder.javaClass.declaredFields.filter { config.has(it.name) }.forEach { field ->
                field.isAccessible = true
                // Matching is exact and case-sensitive. For example, "BACKEND_URL" sets
                // Settings.BACKEND_URL. genericType lets lists such as SERVICES parse with their
                // element type. A value Gson cannot parse throws midway, leaving earlier fields
                // already set.
                field.set(holder, Gson().fromJson(config.get(field.name), field.genericType))
            }
        }
    }

    fun parseAllSettings() {
        // A stored string that is not a JSON object makes asJsonObject throw.
        preferences.getString(CONFIG_KEY, null)?.let { receivedNewSettings(JsonParser.parseString(it).asJsonObject) }
    }

    companion object {
        private const val PREFERENCES_NAME = "application_settings"
        private const val VERSION_KEY = "version"
        private const val CONFIG_KEY = "config"
        /**
         * Returned by versionSettings while no version has been stored.
         */
        private const val NO_VERSION = "2000-01-01 00:00:00"
    }
}
