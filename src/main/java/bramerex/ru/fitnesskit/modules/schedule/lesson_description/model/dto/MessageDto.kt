package bramerex.ru.fitnesskit.modules.schedule.lesson_description.model.dto

/** The server's answer to an action: a text for the user, or a status word such as "Success". */
class MessageDto(val message: String?)
