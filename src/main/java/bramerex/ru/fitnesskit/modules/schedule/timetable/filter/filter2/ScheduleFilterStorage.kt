package bramerex.ru.fitnesskit.modules.schedule.timetable.filter.filter2

import bramerex.ru.fitnesskit.modules.schedule.timetable.model.entity.LessonTrainer
import bramerex.ru.fitnesskit.modules.schedule.timetable.model.entity.TimeTableLessonData

/** The schedule filter's choice, kept while the app runs: the ticked rooms and trainers, and only the client's lessons. */
object ScheduleFilterStorage {
    /**
     * Held for the life of the process. It survives leaving the filter screen but not a restart of
     * the process.
     */
    val places = mutableSetOf<String>()
    /**
     * Data-class equality compares all four fields, but matches compares only crmId.
     */
    val trainers = mutableSetOf<LessonTrainer>()
    var signedUp = false

    /** A group with nothing ticked lets every lesson through. */
    fun matches(lesson: TimeTableLessonData) = (places.isEmpty() || lesson.place in places) &&
        (trainers.isEmpty() || trainers.any { it.crmId == lesson.coachId }) && (!signedUp || lesson.appointment)

    fun clear() {
        places.clear()
        trainers.clear()
        signedUp = false
    }
}
