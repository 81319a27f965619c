package bramerex.ru.fitnesskit.modules.schedule.lesson_description.model.entity

/** Whether the user may enrol: free places (-1 none, -2 unknown), the texts of a refusal, the price to pay. */
class LessonAvailable(
    val availableSlots: Int,
    val access: Boolean,
    val agreementText: String,
    val errorMessage: String,
    val errorMessageFull: String,
    val errorCode: Int,
    val price: Float,
    val shouldHideAppointmentButton: Boolean,
    val isWaitingListAvailable: Boolean
)
