package bramerex.ru.fitnesskit.blocks.busy_times_picker.model.dto

import com.google.gson.annotations.SerializedName

/** The trainer's working hours on the date and the times already taken, all as "HH:mm". */
data class BusyTimesDto(
    @SerializedName("work_start") val workStart: String?,
    @SerializedName("work_end") val workEnd: String?,
    @SerializedName("busy") val busy: List<BusyIntervalDto>?
)
