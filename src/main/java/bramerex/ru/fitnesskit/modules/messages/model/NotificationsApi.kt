/*
 * Retrofit endpoints for the client's messages: a GET for the full list, and a POST that marks one
 * message read by its id, whose answer is taken as a Completable.
 */
package bramerex.ru.fitnesskit.modules.messages.model

import bramerex.ru.fitnesskit.modules.messages.model.dto.NotificationDto
import io.reactivex.Completable
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface NotificationsApi {
    @GET("api/client/notifications")
    fun getNotifications(): Observable<List<NotificationDto>>

    @POST("api/client/notifications/{id}/read")
    fun setRead(@Path("id") id: Int): Completable
}
