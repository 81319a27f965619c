/*
 * Receives the start times to show, each flagged busy or free.
 */
package bramerex.ru.fitnesskit.blocks.busy_times_picker.view

import bramerex.ru.fitnesskit.blocks.busy_times_picker.model.entity.BusyTime

interface BusyTimesView {
    fun setAvailableSlots(busyTimes: List<BusyTime>)
}
