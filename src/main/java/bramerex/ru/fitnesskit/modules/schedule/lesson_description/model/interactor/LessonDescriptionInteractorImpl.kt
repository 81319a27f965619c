/*
 * Runs the lesson screen's requests on the schedule API. The methods without a result report
 * through interactorOutput, which must be set before they are called. The others return
 * Observables for the caller to subscribe; these already run on io and deliver on the main thread.
 * Failures are sorted by HTTP status. A refusal's text comes from the error body through
 * messageOf, which FamilySubscribeFragment also uses.
 */
package bramerex.ru.fitnesskit.modules.schedule.lesson_description.model.interactor

import bramerex.ru.fitnesskit.app.dagger.Settings
import bramerex.ru.fitnesskit.base.BaseInteractor
import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.modules.schedule.lesson_description.model.dto.LessonAvailableDto
import bramerex.ru.fitnesskit.modules.schedule.lesson_description.model.dto.MessageDto
import bramerex.ru.fitnesskit.modules.schedule.lesson_description.model.dto.RecordRequestDto
import bramerex.ru.fitnesskit.modules.schedule.lesson_description.model.entity.LessonAvailable
import bramerex.ru.fitnesskit.modules.schedule.lesson_description.model.entity.LessonStatus
import bramerex.ru.fitnesskit.modules.schedule.timetable.model.entity.TimeTableLessonData
import bramerex.ru.fitnesskit.network.ServiceFactory
import bramerex.ru.fitnesskit.util.DateFormatterJson
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.util.Date

class LessonDescriptionInteractorImpl(db: DB) : BaseInteractor<LessonDescriptionInteractorOutput>(db), LessonDescriptionInteractor {
    /**
     * A getter, so each request takes the service from ServiceFactory at call time.
     */
    private val api get() = ServiceFactory.getScheduleApiService()

    /**
     * Requests run on the io scheduler and results arrive on the Android main thread, so callbacks
     * can touch views.
     */
    private fun <T> Observable<T>.async() = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    override fun isLessonAvailable(appointmentId: String, date: Date) {
        // Success maps the DTO with defaults, e.g. a missing availableSlots becomes -2; any
        // failure is logged and reported as lightError.
        api.getAvailability(appointmentId, DateFormatterJson.format(date)).async().subscribeBy(
            onNext = { interactorOutput.receivedLessonAvailable(map(it)) },
            onError = {
                ErrorHandler().handle(it)
                interactorOutput.lightError()
            })
    }

    override fun requestRecordStatus(appointmentId: String) {
        // A missing entry counts as not enrolled; a 401 goes to userNotauthorized, and any other
        // failure, HTTP or not, is lightError.
        api.getRecordStatus(appointmentId).async().subscribeBy(
            onNext = { interactorOutput.receivedLessonStatus(LessonStatus(it.entry ?: false)) },
            onError = {
                if ((it as? HttpException)?.code() == UNAUTHORIZED) interactorOutput.userNotauthorized() else interactorOutput.lightError()
            })
    }

    override fun getUsers() = ServiceFactory.getClientApiService().getFamily().async()

    override fun getRecordedClients(appointmentId: String, date: String) = api.getClients(appointmentId, date).async()

    override fun getPurchasedServices(serviceId: String) = api.getProducts(serviceId).async()

    override fun subscribe(lessonData: TimeTableLessonData) {
        // Records the signed-in client: clientId stays null.
        api.subscribe(RecordRequestDto(lessonData.appointmentId)).async().subscribeBy(
            onNext = { interactorOutput.applyGroupLessonSuccess() },
            onError = {
                when ((it as? HttpException)?.code()) {
                    // Not an HttpException, e.g. a network failure, so there is no status or body
                    // to read.
                    null -> interactorOutput.error()
                    // 409 means the places ran out; any other status shows the server's refusal
                    // text, or "" when the body has none.
                    NO_PLACES -> interactorOutput.availableSlotsFinishedError()
                    else -> interactorOutput.applyError(messageOf(it))
                }
            })
    }

    /**
     * Same request as subscribe but naming the member; the caller handles the answer and errors.
     */
    override fun subscribeMember(appointmentId: String, clientId: String) = api.subscribe(RecordRequestDto(appointmentId, clientId)).async()

    override fun cancelLessonRecord(appointmentId: String) {
        // Any failure goes to lessonCancelError with messageOf's text, which is "" for non-HTTP
        // errors.
        api.cancel(appointmentId).async().subscribeBy(
            onNext = { interactorOutput.lessonCancelled() },
            onError = { interactorOutput.lessonCancelError(messageOf(it)) })
    }

    /**
     * Synchronous: the selected club's name comes from the database and goes to the output on the
     * caller's thread.
     */
    override fun getClubName() = interactorOutput.clubNameReceived(db.selectedClub.club.name)

    override fun enrollToWaitingList(appointmentId: String) = api.enrollToWaitingList(RecordRequestDto(appointmentId)).async()

    /** A missing full error text is the common error message, which the lesson screen does not show. */
    private fun map(dto: LessonAvailableDto) = LessonAvailable(
        availableSlots = dto.availableSlots ?: -2,
        access = dto.access ?: false,
        agreementText = dto.agreementText ?: "",
        errorMessage = dto.errorMessage ?: "",
        errorMessageFull = dto.errorMessageFull?.takeIf { it.isNotEmpty() } ?: Settings.COMMON_ERROR_MESSAGE,
        errorCode = dto.errorCode ?: 0,
        price = dto.price ?: 0f,
        shouldHideAppointmentButton = dto.shouldHideAppointmentButton ?: false,
        isWaitingListAvailable = dto.isWaitingListAvailable ?: false
    )

    /**
     * messageOf reads the error body, which an OkHttp response allows only once, so each
     * HttpException yields its text a single time.
     */
    companion object {
        private const val UNAUTHORIZED = 401
        private const val NO_PLACES = 409

        /** A refusal's text from the error body; "" when there is none. */
        fun messageOf(error: Throwable) = (error as? HttpException)?.response()?.errorBody()?.string()
            ?.let { Gson().fromJson(it, MessageDto::class.java)?.message } ?: ""
    }
}
