/*
 * The Gson shape of a personal lesson application: service, employee, date-time and club id, under
 * the snake_case keys given in SerializedName.
 */
package bramerex.ru.fitnesskit.modules.personal_training.model.dto

import com.google.gson.annotations.SerializedName

data class ApplyForPersonalLessonDto(
    @SerializedName("service_id") val serviceId: String,
    @SerializedName("employee_id") val employeeId: String,
    @SerializedName("date_time") val dateTime: String,
    @SerializedName("club_id") val clubId: Int
)
