/*
 * Loads and saves the client's profile on the io scheduler. Loading goes through the client API
 * service taken from ServiceFactory. Saving uses the profile API passed in the constructor.
 */
package bramerex.ru.fitnesskit.modules.profile.inputdata.model

import android.util.Base64
import bramerex.ru.fitnesskit.modules.profile.account.presenter.AccountData
import bramerex.ru.fitnesskit.modules.profile.account_settings.model.api.ProfileApi
import bramerex.ru.fitnesskit.modules.profile.inputdata.presenter.UserData
import bramerex.ru.fitnesskit.network.ServiceFactory
import bramerex.ru.fitnesskit.user.User
import bramerex.ru.fitnesskit.user.UserProfile
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class UserInputDataInteractor(private val api: ProfileApi) {
    fun getProfile(): Observable<AccountData> = ServiceFactory.getClientApiService().getFullProfile().subscribeOn(Schedulers.io())

    /** The photo goes as Base64 JPEG only when it changed; the saved profile updates the signed-in user. */
    fun saveProfile(data: UserData, adsAgreement: Boolean): Observable<AccountData> {
        // Every key is present in the body. image is null, not left out, when imageChanged is
        // false or there are no bytes. For example, bytes that are present with imageChanged false
        // still send null.
        val body = mapOf(
            "name" to data.name, "lastName" to data.lastName, "secondName" to data.secondName, "email" to data.email,
            "birthDate" to data.birthDate, "gender" to data.gender, "phone" to data.phone, "tin" to data.tin, "adsAgreement" to adsAgreement,
            "image" to data.image?.takeIf { data.imageChanged }?.let { Base64.encodeToString(it, Base64.NO_WRAP) }
        )
        // The save result is turned into an Observable so it matches getProfile's type. doOnNext
        // updates the in-memory user and the cached profile before any subscriber sees the result.
        return api.saveProfile(body).subscribeOn(Schedulers.io()).toObservable().doOnNext {
            User.instance.name = it.name
            User.instance.lastName = it.lastName
            User.instance.email = it.email
            UserProfile.instance.updateUserProfileAndSaveToCache(it)
        }
    }
}
