package bramerex.ru.fitnesskit.network.interceptors

import android.os.Build
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.Response
import bramerex.ru.fitnesskit.app.FitnessKitApp
import bramerex.ru.fitnesskit.app.dagger.Settings
import bramerex.ru.fitnesskit.base.BaseActivity
import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.fcm.FcmTokenManager
import bramerex.ru.fitnesskit.fk_club.FkClub
import bramerex.ru.fitnesskit.network.FitnessKitUserInfo
import bramerex.ru.fitnesskit.util.getDeviceLanguage

/**
 * Adds a FitnessKit-User-Info header, a JSON form of FitnessKitUserInfo, to every request that
 * passes through this interceptor.
 */
class AddFitnessKitUserInfoInterceptor(
    private val db: DB,
    private val gson: Gson
    ) : Interceptor {

    //все значения должны быть в FitnessKitUserInfo
    override fun intercept(chain: Interceptor.Chain): Response {
        // Client builds read the selected club from the database once one is stored; other builds,
        // and a client before any club is stored, use the club held in FkClub.
        val clubId = if (Settings.IS_CLIENT_APPLICATION && db.getSelectedClubOrNull()?.club != null) {
            db.getSelectedClubId()
        } else {
            FkClub.selectedClubId
        }
        val platform = "android"
        val osVersion = Build.VERSION.RELEASE.toString()
        // The language chosen in the app wins; the device language is used only when
        // BaseActivity.dLocale is null.
        val locale = BaseActivity.dLocale?.language ?: getDeviceLanguage()
        val appVersion =
            FitnessKitApp.appContext.packageManager.getPackageInfo(
                FitnessKitApp.PACKAGE_NAME.toString(),
                0
            ).versionName
        // The header is rebuilt on every request, so a changed club, locale or device id shows up
        // on the next call.
        val deviceToken = FcmTokenManager.getInstance().deviceId
        val userInfo = FitnessKitUserInfo(
            clubId, platform, osVersion, deviceToken, locale, appVersion
        )
        return chain.proceed(
            chain.request().newBuilder().also {
                it.addHeader("FitnessKit-User-Info", gson.toJson(userInfo))
            }.build()
        )
    }
}
