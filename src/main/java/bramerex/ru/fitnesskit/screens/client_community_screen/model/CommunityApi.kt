/*
 * Retrofit declarations of the community requests, each returning an RxJava Observable of the
 * parsed body. Paths are relative to the base URL of the service that implements them. The three
 * GET calls read a client's lessons, status or chat room by crmId. wave and addFriend post a body
 * map, and removeFriend deletes by the client id in the path.
 */
package bramerex.ru.fitnesskit.screens.client_community_screen.model

import bramerex.ru.fitnesskit.modules.schedule.lesson_description.model.dto.MessageDto
import bramerex.ru.fitnesskit.modules.schedule.timetable.model.dto.LessonDto
import bramerex.ru.fitnesskit.screens.client_community_screen.model.dto.ChatRoomDto
import bramerex.ru.fitnesskit.screens.client_community_screen.model.dto.ClientStatusDto
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The club's community: a client's lessons and status, and the signed-in client's waves, friends and chats. */
interface CommunityApi {
    @GET("api/community/{crmId}/lessons")
    fun getLessons(@Path("crmId") crmId: String): Observable<List<LessonDto>>

    @GET("api/community/{crmId}/status")
    fun getStatus(@Path("crmId") crmId: String): Observable<ClientStatusDto>

    @GET("api/client/community/chat/{crmId}")
    fun getChatRoom(@Path("crmId") crmId: String): Observable<ChatRoomDto>

    /**
     * The map is serialized by the service's converter as the request body, such as the single
     * clientId entry the interactor builds.
     */
    @POST("api/client/community/wave")
    fun wave(@Body client: Map<String, String>): Observable<MessageDto>

    @POST("api/client/community/friends")
    fun addFriend(@Body client: Map<String, String>): Observable<MessageDto>

    /**
     * The client id goes in the path here, not in a body as for adding.
     */
    @DELETE("api/client/community/friends/{clientId}")
    fun removeFriend(@Path("clientId") clientId: String): Observable<MessageDto>
}
