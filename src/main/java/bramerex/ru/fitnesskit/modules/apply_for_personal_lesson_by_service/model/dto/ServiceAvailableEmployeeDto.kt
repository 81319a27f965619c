/*
 * One employee with their free slots; Gson fills each field from its snake_case key and leaves
 * absent keys null.
 */
package bramerex.ru.fitnesskit.modules.apply_for_personal_lesson_by_service.model.dto

import com.google.gson.annotations.SerializedName

data class ServiceAvailableEmployeeDto(
    @SerializedName("employee_id") val employeeId: String?,
    @SerializedName("employee_name") val employeeName: String?,
    @SerializedName("available_slots") val availableSlots: List<TrainerAvailableSlotDto>?
)
