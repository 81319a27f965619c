package bramerex.ru.fitnesskit.blocks.busy_times_picker.presenter.mapper

import bramerex.ru.fitnesskit.blocks.busy_times_picker.model.dto.BusyTimesDto
import bramerex.ru.fitnesskit.blocks.busy_times_picker.model.entity.BusyTime
import java.time.LocalTime

/** Cuts the working hours into start times every timeStep minutes; a lesson of the given length there is busy if it overlaps a taken time. */
class BusyTimerMapper(private val timeStep: Int) {
    fun map(from: BusyTimesDto, duration: Int): List<BusyTime> {
        // A duration of zero or less uses one step as the lesson length.
        val length = if (duration > 0) duration else timeStep
        val busy = from.busy.orEmpty().map { minutes(it.start) to minutes(it.end) }
        // E.g. work 09:00–12:00, length 60, step 30 gives 09:00 to 11:00; a taken 10:00–10:30
        // makes 09:30 and 10:00 busy.
        return (minutes(from.workStart)..minutes(from.workEnd) - length step timeStep).map { start ->
            BusyTime("%02d:%02d".format(start / 60, start % 60), busy.any { (taken, free) -> start < free && start + length > taken })
        }
    }

    private fun minutes(time: String?) = time?.let { LocalTime.parse(it).toSecondOfDay() / 60 } ?: 0
}
