/*
 * The server's availability answer; any field may be missing, and the interactor's mapping gives
 * each a default.
 */
package bramerex.ru.fitnesskit.modules.schedule.lesson_description.model.dto

class LessonAvailableDto(
    val availableSlots: Int?,
    val access: Boolean?,
    val agreementText: String?,
    val errorMessage: String?,
    val errorMessageFull: String?,
    val errorCode: Int?,
    val price: Float?,
    val shouldHideAppointmentButton: Boolean?,
    val isWaitingListAvailable: Boolean?
)
