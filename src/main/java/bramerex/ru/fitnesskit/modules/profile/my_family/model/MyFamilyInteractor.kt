package bramerex.ru.fitnesskit.modules.profile.my_family.model

import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.modules.profile.account_settings.model.api.ProfileApi
import bramerex.ru.fitnesskit.network.ServiceFactory
import bramerex.ru.fitnesskit.network.interceptors.CookieManager
import bramerex.ru.fitnesskit.screens.new_more.logic.model.storage.NewMoreScreenStorage
import bramerex.ru.fitnesskit.user.User
import bramerex.ru.fitnesskit.user.UserProfile
import bramerex.ru.fitnesskit.user.userFamily.FamilyUserDto
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class MyFamilyInteractor(private val api: ProfileApi, private val cookieManager: CookieManager) {
    fun getUsers(): Observable<List<FamilyUserDto>> = ServiceFactory.getClientApiService().getFamily().subscribeOn(Schedulers.io())

    /**
     * The server opens a session for the family account; the main account's token is kept in reserve the first
     * time, and the signed-in user becomes that account, whose full profile is kept as at the start.
     */
    fun switchUser(crmId: String): Observable<FamilyUserDto> =
        api.switchUser(mapOf("crmId" to crmId)).subscribeOn(Schedulers.io()).toObservable().map {
            // Only the first switch stores a reserve token. Later switches leave it alone, so the
            // reserve remains the token from before any switch.
            if (cookieManager.loadReserveToken().isEmpty()) cookieManager.saveReserveToken()
            // getValue throws when the answer has no token, which fails the switch before the user
            // is changed.
            cookieManager.saveToken(it.getValue("token"))
            User.instance.crmId = crmId
            User.instance.name = it["name"] ?: ""
            DB.instance.persistUser()
            FamilyUserDto(crmId, it["name"], null)
        }.flatMap { user ->
            ServiceFactory.getClientApiService().getFullProfile().map { account ->
                UserProfile.instance.updateUserProfileAndSaveToCache(account)
                // The loaded profile is also kept for the more screen.
                NewMoreScreenStorage.instance.accountData = account
                user
            }
        }
}
