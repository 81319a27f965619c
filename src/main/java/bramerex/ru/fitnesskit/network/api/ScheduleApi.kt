/*
 * Retrofit endpoints for the class timetable and the client's bookings: lessons for a date, and
 * one appointment's availability, booked clients and products. It also covers the client's record
 * status and booking, cancelling and joining a waiting list.
 */
package bramerex.ru.fitnesskit.network.api

import bramerex.ru.fitnesskit.modules.goods.categories_v2.model.dto.CategoryDto
import bramerex.ru.fitnesskit.modules.schedule.lesson_description.model.dto.LessonAvailableDto
import bramerex.ru.fitnesskit.modules.schedule.lesson_description.model.dto.LessonStatusDto
import bramerex.ru.fitnesskit.modules.schedule.lesson_description.model.dto.MessageDto
import bramerex.ru.fitnesskit.modules.schedule.lesson_description.model.dto.RecordRequestDto
import bramerex.ru.fitnesskit.modules.schedule.lesson_description.model.dto.RecordedClientsDto
import bramerex.ru.fitnesskit.modules.schedule.timetable.model.dto.LessonDto
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ScheduleApi {
    /**
     * A null serviceId leaves that parameter out of the URL.
     */
    @GET("api/schedule")
    fun getLessons(@Query("date") date: String, @Query("serviceId") serviceId: String?): Observable<List<LessonDto>>

    @GET("api/schedule/availability")
    fun getAvailability(@Query("appointmentId") appointmentId: String, @Query("date") date: String): Observable<LessonAvailableDto>

    @GET("api/schedule/clients")
    fun getClients(@Query("appointmentId") appointmentId: String, @Query("date") date: String): Observable<RecordedClientsDto>

    @GET("api/schedule/products")
    fun getProducts(@Query("serviceId") serviceId: String): Observable<CategoryDto>

    /**
     * This and the booking calls below use api/client paths, while the lookups above use
     * api/schedule.
     */
    @GET("api/client/records/status")
    fun getRecordStatus(@Query("appointmentId") appointmentId: String): Observable<LessonStatusDto>

    /**
     * subscribe and enrollToWaitingList send the same RecordRequestDto shape to different paths.
     * Both answer with a server message.
     */
    @POST("api/client/records")
    fun subscribe(@Body record: RecordRequestDto): Observable<MessageDto>

    /**
     * Retrofit URL-encodes the appointment id into the path.
     */
    @DELETE("api/client/records/{appointmentId}")
    fun cancel(@Path("appointmentId") appointmentId: String): Observable<MessageDto>

    @POST("api/client/waiting-list")
    fun enrollToWaitingList(@Body record: RecordRequestDto): Observable<MessageDto>
}
