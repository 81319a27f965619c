package bramerex.ru.fitnesskit.modules.profile.account_settings.view

import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.fcm.FcmToken
import bramerex.ru.fitnesskit.hms.HmsToken

/** This device's push tokens as last saved; empty when none has come yet. */
object FcmInstanceIdService {
    /**
     * Reads the database on every access; with several saved tokens the first is returned.
     */
    val firebaseToken: String
        get() = DB.instance.allObjects(FcmToken::class.java).firstOrNull()?.token ?: ""

    val huaweiToken: String
        get() = DB.instance.allObjects(HmsToken::class.java).firstOrNull()?.token ?: ""
}
