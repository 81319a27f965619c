/*
 * A lesson as the schedule API sends it, with every field possibly missing; TimetableMapper fills
 * the gaps with empty strings, zero or false.
 */
package bramerex.ru.fitnesskit.modules.schedule.timetable.model.dto

import bramerex.ru.fitnesskit.modules.schedule.timetable.model.entity.LessonTrainer

class LessonDto(
    val appointmentId: String?,
    val name: String?,
    val date: String?,
    val startTime: String?,
    val endTime: String?,
    val serviceId: String?,
    val place: String?,
    val color: String?,
    val description: String?,
    val availability: Int?,
    val pay: Boolean?,
    val appointment: Boolean?,
    val trainer: LessonTrainer?
)
