/*
 * A free slot as the backend sends it: start_time and day_time, either of which may be null.
 */
package bramerex.ru.fitnesskit.modules.apply_for_personal_lesson_by_service.model.dto

import com.google.gson.annotations.SerializedName

data class TrainerAvailableSlotDto(@SerializedName("start_time") val startTime: String?, @SerializedName("day_time") val dayTime: String?)
