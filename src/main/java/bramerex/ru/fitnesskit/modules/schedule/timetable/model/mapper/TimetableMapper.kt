/*
 * Turns API lesson records into timetable lessons, one for one and in order. Each missing field
 * becomes an empty string, zero or false. A missing date becomes the current moment, while
 * dateFormatted keeps the server's raw string. coachId copies the trainer's crmId, so it is empty
 * when there is no trainer. An availability of 0 also stands for a missing value.
 */
package bramerex.ru.fitnesskit.modules.schedule.timetable.model.mapper

import bramerex.ru.fitnesskit.modules.schedule.timetable.model.dto.LessonDto
import bramerex.ru.fitnesskit.modules.schedule.timetable.model.entity.TimeTableLessonData
import bramerex.ru.fitnesskit.util.DateFormatterJson
import java.util.Date

object TimetableMapper {
    fun map(from: List<LessonDto>) = from.map {
        TimeTableLessonData(
            appointmentId = it.appointmentId ?: "",
            name = it.name ?: "",
            date = it.date?.let { date -> DateFormatterJson.parse(date) } ?: Date(),
            dateFormatted = it.date ?: "",
            startTime = it.startTime ?: "",
            endTime = it.endTime ?: "",
            serviceId = it.serviceId ?: "",
            coachId = it.trainer?.crmId ?: "",
            place = it.place ?: "",
            color = it.color ?: "",
            description = it.description,
            availability = it.availability ?: 0,
            pay = it.pay ?: false,
            appointment = it.appointment ?: false,
            trainer = it.trainer
        )
    }
}
