/*
 * Calls the profile API on the io scheduler; keep copies every settings answer into the club's
 * agreement state before the subscriber gets it. Sign-out clears the cookies and the user, then
 * saves the user, and the token details are read from the database.
 */
package bramerex.ru.fitnesskit.modules.profile.account_settings.model.interactor

import bramerex.ru.fitnesskit.app.club.ClubSettings
import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.fcm.FcmToken
import bramerex.ru.fitnesskit.fcm.FcmTokenManager
import bramerex.ru.fitnesskit.hms.HmsToken
import bramerex.ru.fitnesskit.modules.profile.account_settings.model.api.ProfileApi
import bramerex.ru.fitnesskit.network.interceptors.CookieManager
import bramerex.ru.fitnesskit.user.User
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/** The server's answer also becomes the club's agreement state, which the settings rows show. */
class AccountSettingsInteractorImpl(
    private val api: ProfileApi,
    private val db: DB,
    private val cookieManager: CookieManager
) : AccountSettingsInteractor {

    override fun getSettings(): Single<Map<String, Boolean>> = api.getSettings().subscribeOn(Schedulers.io()).doOnSuccess(::keep)

    /**
     * Unlike the account interactor's exit, this one does not reset the push token's backend mark.
     */
    override fun exit() {
        cookieManager.clear()
        User.instance.clear()
        db.persistUser()
    }

    /**
     * Only the changed flag is sent, but keep sets both flags from the answer, so a key missing
     * from the answer becomes null.
     */
    override fun changeAgreementStatus(status: Boolean) =
        api.changeSettings(mapOf(ADS_AGREEMENT to status)).subscribeOn(Schedulers.io()).doOnSuccess(::keep)

    override fun changeCommunityDisplayStatus(status: Boolean) =
        api.changeSettings(mapOf(COMMUNITY_DISPLAY to status)).subscribeOn(Schedulers.io()).doOnSuccess(::keep)

    /**
     * Takes the first stored token of each kind; a missing token yields a null token and flag, and
     * a present flag becomes the text true or false.
     */
    override fun getFcmHmsTokens(): Map<String, Any?> {
        val fcm = db.allObjects(FcmToken::class.java).firstOrNull()
        val hms = db.allObjects(HmsToken::class.java).firstOrNull()
        return mapOf(
            "fcm_token" to fcm?.token, "fcm_saved" to fcm?.savedOnBackend?.toString(),
            "hms_token" to hms?.token, "hms_saved" to hms?.savedOnBackend?.toString(),
            "device_id" to FcmTokenManager.getInstance().deviceId
        )
    }

    private fun keep(settings: Map<String, Boolean>) {
        ClubSettings.get().adsAgreement.apply {
            // A missing key sets null; the profile form then falls back to the club's default
            // status.
            advertisingActive = settings[ADS_AGREEMENT]
            communityActive = settings[COMMUNITY_DISPLAY]
        }
    }

    companion object {
        const val ADS_AGREEMENT = "adsAgreement"
        const val COMMUNITY_DISPLAY = "communityDisplay"
    }
}
