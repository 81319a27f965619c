/*
 * Record status from the server; a missing entry means not enrolled.
 */
package bramerex.ru.fitnesskit.modules.schedule.lesson_description.model.dto

class LessonStatusDto(val entry: Boolean?)
