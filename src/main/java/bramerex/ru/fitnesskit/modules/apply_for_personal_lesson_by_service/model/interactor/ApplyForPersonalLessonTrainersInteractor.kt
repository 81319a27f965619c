/*
 * Declares how to load the employees available for a service on a date, and how to send a personal
 * lesson request for a chosen coach and time.
 */
package bramerex.ru.fitnesskit.modules.apply_for_personal_lesson_by_service.model.interactor

import io.reactivex.Observable

import okhttp3.ResponseBody

import bramerex.ru.fitnesskit.modules.apply_for_personal_lesson_by_service.model.entity.ServiceAvailableEmployeeEntity

import retrofit2.Response

interface ApplyForPersonalLessonTrainersInteractor {
    /**
     * The defaults mean "not given": the implementation leaves a non-positive duration and blank
     * room or appointment ids out of the query.
     */
    fun getAvailableEmployees(serviceId: String,
                              date: String,
                              duration: Int = 0,
                              roomId: String = "",
                              appointmentId: String = ""): Observable<List<ServiceAvailableEmployeeEntity>>
    fun submitForPersonalLesson(coachId: String,
                                dateTime: String,
                                serviceId: String): Observable<Response<ResponseBody>>
}
