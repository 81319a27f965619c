package bramerex.ru.fitnesskit.modules.profile.account.model.interactor

import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.fcm.FcmTokenManager
import bramerex.ru.fitnesskit.modules.profile.account.model.mapper.AccountDtoMapperImpl
import bramerex.ru.fitnesskit.modules.profile.account.presenter.AccountData
import bramerex.ru.fitnesskit.network.ServiceFactory
import bramerex.ru.fitnesskit.network.interceptors.CookieManager
import bramerex.ru.fitnesskit.user.User
import bramerex.ru.fitnesskit.user.UserProfile
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * Network calls subscribe on the io scheduler; callers choose the thread they observe on.
 */
class AccountInteractorImpl(
    private val db: DB,
    private val mapper: AccountDtoMapperImpl,
    private val cookieManager: CookieManager,
    private val fcmTokenManager: FcmTokenManager
) : AccountInteractor {

    /** The profile also refreshes the signed-in user and the profile cache. */
    override fun getAccountData(): Observable<AccountData> =
        ServiceFactory.getClientApiService().getFullProfile()
            .subscribeOn(Schedulers.io())
            .doOnNext {
                // This runs before any observer sees the profile, so the user and the cache are
                // already up to date when the list is built.
                mapper.mapToUser(it, User.instance)
                UserProfile.instance.updateUserProfileAndSaveToCache(it)
            }

    /** The profile status, saved in the client's profile on the server; the saved profile comes back. */
    override fun saveQuote(quote: String): Observable<AccountData> =
        ServiceFactory.getProfileApiService().saveProfile(mapOf("quote" to quote)).subscribeOn(Schedulers.io()).toObservable()

    /** Signs out on this device: the session token, the stored user and the push token's backend mark go. */
    override fun exit() {
        // The user is cleared before persistUser, so the cleared user is what gets stored.
        cookieManager.clear()
        User.instance.clear()
        db.persistUser()
        db.fcmTokenSavedOnbackend(false)
    }
}
