package bramerex.ru.fitnesskit.blocks.busy_times_picker.model.entity

/** A start time ("10:30") and whether the trainer is busy then. */
data class BusyTime(val time: String, val isBusy: Boolean)
