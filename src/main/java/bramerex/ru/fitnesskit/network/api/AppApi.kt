/*
 * Retrofit endpoints for app-wide data: the app version, the app config as raw JSON, and the
 * active polls for a given role.
 */
package bramerex.ru.fitnesskit.network.api

import bramerex.ru.fitnesskit.app.polls.model.PollDto
import bramerex.ru.fitnesskit.app.splash.model.dto.VersionDto
import com.google.gson.JsonObject
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface AppApi {
    @GET("api/app/version")
    fun getVersion(): Observable<VersionDto>

    @GET("api/app/config")
    fun getConfig(): Observable<JsonObject>

    @GET("api/polls/active")
    fun getActivePolls(@Query("role") role: String): Observable<List<PollDto>>
}
