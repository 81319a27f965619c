package bramerex.ru.fitnesskit.modules.schedule.timetable

/**
 * Kept apart from -1, which TimeTableLessonData uses for a lesson that takes no records.
 */
object ScheduleSettings {
    /** A lesson's availability when it has no limit of places. */
    const val AVAILABILITY_UNLIMITED = -2
}
