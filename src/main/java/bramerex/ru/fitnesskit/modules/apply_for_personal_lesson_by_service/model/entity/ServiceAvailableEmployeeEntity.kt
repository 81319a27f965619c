/*
 * An employee after mapping, with no nulls: id, name and free slots.
 */
package bramerex.ru.fitnesskit.modules.apply_for_personal_lesson_by_service.model.entity

data class ServiceAvailableEmployeeEntity(val employeeId: String, val employeeName: String, val availableSlots: List<TrainerAvailableSlotsEntity>)
