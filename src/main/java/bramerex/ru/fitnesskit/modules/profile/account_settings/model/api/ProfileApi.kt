package bramerex.ru.fitnesskit.modules.profile.account_settings.model.api

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

/** The client's own settings on the backend: the ads agreement and being shown to other clients. */
interface ProfileApi {
    @GET("api/client/settings")
    fun getSettings(): Single<Map<String, Boolean>>

    @PUT("api/client/settings")
    fun changeSettings(@Body settings: Map<String, Boolean>): Single<Map<String, Boolean>>
}
