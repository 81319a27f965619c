package bramerex.ru.fitnesskit.modules.schedule.lesson_description.model.interactor

import bramerex.ru.fitnesskit.modules.goods.categories_v2.model.dto.CategoryDto
import bramerex.ru.fitnesskit.modules.schedule.lesson_description.model.dto.MessageDto
import bramerex.ru.fitnesskit.modules.schedule.lesson_description.model.dto.RecordedClientsDto
import bramerex.ru.fitnesskit.modules.schedule.timetable.model.entity.TimeTableLessonData
import bramerex.ru.fitnesskit.user.userFamily.FamilyUserDto
import io.reactivex.Observable
import java.util.Date

/** The lesson's record, places and clients on the server; the methods without a result answer the output. */
interface LessonDescriptionInteractor {
    /**
     * The answer is receivedLessonAvailable or lightError.
     */
    fun isLessonAvailable(appointmentId: String, date: Date)
    /**
     * The answer is receivedLessonStatus. A 401 gives userNotauthorized, and any other failure
     * gives lightError.
     */
    fun requestRecordStatus(appointmentId: String)
    /** The signed-in client's accounts: the client and the family. */
    fun getUsers(): Observable<List<FamilyUserDto>>
    fun getRecordedClients(appointmentId: String, date: String): Observable<RecordedClientsDto>
    /** The products that give the service, as a category. */
    fun getPurchasedServices(serviceId: String): Observable<CategoryDto>
    /**
     * This enrols the signed-in client and answers with applyGroupLessonSuccess or one of the
     * errors.
     */
    fun subscribe(lessonData: TimeTableLessonData)
    /**
     * This enrols a family member. The caller handles both the answer and the errors.
     */
    fun subscribeMember(appointmentId: String, clientId: String): Observable<MessageDto>
    fun cancelLessonRecord(appointmentId: String)
    fun getClubName()
    fun enrollToWaitingList(appointmentId: String): Observable<MessageDto>
}
