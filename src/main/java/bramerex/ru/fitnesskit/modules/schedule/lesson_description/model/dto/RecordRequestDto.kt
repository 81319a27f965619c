package bramerex.ru.fitnesskit.modules.schedule.lesson_description.model.dto

/** A record on a lesson; clientId names a family member enrolled by the signed-in client. */
class RecordRequestDto(val appointmentId: String, val clientId: String? = null)
