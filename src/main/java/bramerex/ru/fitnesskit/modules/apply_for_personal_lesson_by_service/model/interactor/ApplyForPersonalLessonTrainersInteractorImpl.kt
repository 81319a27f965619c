/*
 * Handles the network side of booking a personal lesson. It builds the request parameters, calls
 * the API from ServiceFactory with subscription on a new thread, and maps the employee response to
 * entities sorted by name. The submit call returns the raw Response so the caller can read the
 * HTTP status.
 */
package bramerex.ru.fitnesskit.modules.apply_for_personal_lesson_by_service.model.interactor

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

import bramerex.ru.fitnesskit.fk_club.FkClub
import bramerex.ru.fitnesskit.modules.apply_for_personal_lesson_by_service.model.entity.ServiceAvailableEmployeeEntity
import bramerex.ru.fitnesskit.modules.apply_for_personal_lesson_by_service.model.mapper.AvailableEmployeesMapper
import bramerex.ru.fitnesskit.modules.personal_training.model.dto.ApplyForPersonalLessonDto
import bramerex.ru.fitnesskit.network.ServiceFactory

import retrofit2.Response

class ApplyForPersonalLessonTrainersInteractorImpl(private val mapper: AvailableEmployeesMapper) : ApplyForPersonalLessonTrainersInteractor {

    override fun getAvailableEmployees(serviceId: String,
                                       date: String,
                                       duration: Int,
                                       roomId: String,
                                       appointmentId: String): Observable<List<ServiceAvailableEmployeeEntity>> {

        // service_id and date are always sent, and the optional keys are added only when they
        // carry a value. For example, duration 0 with roomId "  " leaves just these two entries.
        val queries = HashMap<String, String>()
        queries["service_id"] = serviceId
        queries["date"] = date
        if (roomId.trim().isNotEmpty()) {
            queries["room_id"] = roomId
        }
        if (appointmentId.trim().isNotEmpty()) {
            queries["appointment_id"] = appointmentId
        }
        if (duration > 0) {
            queries["duration"] = "$duration"
        }

        // Callers receive the list already sorted by employeeName, and the presenter uses that
        // order as its base order.
        return ServiceFactory.getApplyForPersonalLessonTrainersApi().getEmployees(queries).subscribeOn(Schedulers.newThread())
                .map { mapper.mapEmployeesList(it.employees).sortedBy { it.employeeName } }
    }

    override fun submitForPersonalLesson(coachId: String, dateTime: String, serviceId: String): Observable<Response<ResponseBody>> {
        // The club comes from FkClub.selectedClubId, so a club must be selected before submitting.
        val dto = ApplyForPersonalLessonDto(serviceId, coachId, dateTime, FkClub.selectedClubId)
        return ServiceFactory.getApplyForPersonalLessonTrainersApi().submit(dto).subscribeOn(Schedulers.newThread())
    }
}
