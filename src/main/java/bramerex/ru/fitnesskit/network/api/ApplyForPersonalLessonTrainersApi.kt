package bramerex.ru.fitnesskit.network.api

import bramerex.ru.fitnesskit.blocks.busy_times_picker.model.dto.BusyTimesDto
import bramerex.ru.fitnesskit.dataFromKmm.service.ServiceDto
import bramerex.ru.fitnesskit.modules.apply_for_personal_lesson_by_service.model.dto.ServiceAvailableEmployeesDto
import bramerex.ru.fitnesskit.modules.personal_training.model.dto.ApplyForPersonalLessonDto
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** Personal lessons: the client's services, the trainers' free and busy times, booking. */
interface ApplyForPersonalLessonTrainersApi {
    /**
     * Every map entry becomes a query parameter; the caller chooses which keys go.
     */
    @GET("api/personal-lessons/employees")
    fun getEmployees(@QueryMap queries: Map<String, String>): Observable<ServiceAvailableEmployeesDto>

    /**
     * Same request as apply, but a refusal arrives as a Response with its status instead of as an
     * error.
     */
    @POST("api/personal-lessons")
    fun submit(@Body body: ApplyForPersonalLessonDto): Observable<Response<ResponseBody>>

    /** The same booking, failing on a refusal. */
    @POST("api/personal-lessons")
    fun apply(@Body body: ApplyForPersonalLessonDto): Observable<ResponseBody>

    @GET("api/personal-lessons/busy-times")
    fun getBusyTimes(@Query("employee_id") employeeId: String, @Query("date") date: String): Observable<BusyTimesDto>

    /** The client's purchased services; with a trainer, those the trainer gives. */
    @GET("api/client/services")
    fun getClientServices(@Query("employee_id") employeeId: String?): Observable<List<ServiceDto>>
}
