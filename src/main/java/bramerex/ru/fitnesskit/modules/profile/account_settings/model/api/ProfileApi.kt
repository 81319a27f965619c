package bramerex.ru.fitnesskit.modules.profile.account_settings.model.api

import bramerex.ru.fitnesskit.modules.profile.account.presenter.AccountData
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

/** The client's own settings on the backend (the ads agreement, being shown to others) and family accounts. */
interface ProfileApi {
    /**
     * Keys are setting names, such as adsAgreement and communityDisplay, mapped to on or off.
     */
    @GET("api/client/settings")
    fun getSettings(): Single<Map<String, Boolean>>

    @PUT("api/client/settings")
    fun changeSettings(@Body settings: Map<String, Boolean>): Single<Map<String, Boolean>>

    /** Opens a session for a family account of the client; the answer holds its token and name. */
    @POST("api/client/family/switch")
    fun switchUser(@Body crmId: Map<String, String>): Single<Map<String, String>>

    /**
     * JvmSuppressWildcards keeps the body type as Map<String, Object> for Retrofit's converter;
     * the reply is the profile.
     */
    @PUT("api/client/profile")
    fun saveProfile(@Body profile: Map<String, @JvmSuppressWildcards Any?>): Single<AccountData>
}
