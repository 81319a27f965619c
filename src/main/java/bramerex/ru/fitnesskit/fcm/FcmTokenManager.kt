/*
 * A singleton that holds a per-installation id and the push-token save path. The id is read from
 * private shared preferences on first access. If none is stored, a random UUID is generated and
 * written back, so the id stays the same across launches. saveToken first replaces the stored
 * token of its kind in the local database. It then posts the token to the backend on the io
 * scheduler and marks it saved on success, while a failure is only logged.
 */
package bramerex.ru.fitnesskit.fcm

import android.content.Context
import bramerex.ru.fitnesskit.app.FitnessKitApp
import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.hms.HmsToken
import bramerex.ru.fitnesskit.network.ServiceFactory
import io.reactivex.schedulers.Schedulers
import java.util.UUID

/** Knows this installation's device id, sent with every request. */
class FcmTokenManager private constructor() {
    val deviceId: String by lazy {
        val prefs = FitnessKitApp.appContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        // apply writes in the background, so the new id is returned at once, before it reaches
        // disk.
        prefs.getString(DEVICE_ID_KEY, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(DEVICE_ID_KEY, it).apply()
        }
    }

    /** Keeps the push token and registers it on the backend. */
    fun saveToken(token: String, isHms: Boolean) {
        DB.instance.init()
        DB.instance.removeAll(if (isHms) HmsToken::class.java else FcmToken::class.java)
        DB.instance.saveObject(if (isHms) HmsToken(token) else FcmToken(token))
        DB.instance.close()
        ServiceFactory.getClientApiService().saveDeviceToken(DeviceTokenDto(token, isHms))
            .subscribeOn(Schedulers.io())
            .subscribe({ DB.instance.fcmTokenSavedOnbackend(true) }, { ErrorHandler().handle(it) })
    }

    companion object {
        private const val PREFERENCES_NAME = "fcm_token_manager"
        private const val DEVICE_ID_KEY = "device_id"
        private val instance = FcmTokenManager()

        fun getInstance() = instance
    }
}
