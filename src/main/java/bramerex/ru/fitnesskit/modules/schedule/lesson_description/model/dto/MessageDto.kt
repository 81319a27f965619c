package bramerex.ru.fitnesskit.modules.schedule.lesson_description.model.dto

/** The server's answer to an action: a text for the user, or a status word such as "Success"; a refusal may carry a title. */
class MessageDto(val message: String?, val title: String? = null)
