package bramerex.ru.fitnesskit.modules.profile.membership_details.model.api

import bramerex.ru.fitnesskit.modules.profile.membership_details.model.entity.MembershipDetail
import io.reactivex.Completable
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The client's club cards; an action's answer may carry a "message" for the client. */
interface MembershipApi {
    @GET("api/client/memberships/{id}")
    fun getDetails(@Path("id") id: String): Observable<MembershipDetail>

    /**
     * action is a path segment, e.g. renew, freeze or activate, as the interactor sends.
     */
    @POST("api/client/memberships/{id}/{action}")
    fun act(@Path("id") id: String, @Path("action") action: String): Observable<Map<String, String>>

    /** The card's pass code, under "code". */
    @GET("api/client/memberships/{id}/qr")
    fun getQrCode(@Path("id") id: String): Observable<Map<String, String>>

    /**
     * Success carries no body, only completion.
     */
    @POST("api/client/memberships/{id}/cancel-recurrent")
    fun cancelRecurrent(@Path("id") id: String): Completable
}
