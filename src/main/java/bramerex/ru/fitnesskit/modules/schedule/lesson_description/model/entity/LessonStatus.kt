package bramerex.ru.fitnesskit.modules.schedule.lesson_description.model.entity

/** entry is true when the user is enrolled on the lesson. */
class LessonStatus(val entry: Boolean)
