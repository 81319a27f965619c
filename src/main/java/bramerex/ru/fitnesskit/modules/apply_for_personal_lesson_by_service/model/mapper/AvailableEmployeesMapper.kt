/*
 * Turns employee DTOs into entities with no nulls. A null employee list or slot list becomes
 * empty, and a null id, name, start time or part of day becomes an empty string. Order is kept and
 * no entry is dropped, so an employee with no id still produces a row.
 */
package bramerex.ru.fitnesskit.modules.apply_for_personal_lesson_by_service.model.mapper

import bramerex.ru.fitnesskit.modules.apply_for_personal_lesson_by_service.model.dto.ServiceAvailableEmployeeDto
import bramerex.ru.fitnesskit.modules.apply_for_personal_lesson_by_service.model.entity.ServiceAvailableEmployeeEntity
import bramerex.ru.fitnesskit.modules.apply_for_personal_lesson_by_service.model.entity.TrainerAvailableSlotsEntity

class AvailableEmployeesMapper {
    fun mapEmployeesList(from: List<ServiceAvailableEmployeeDto>?) = from.orEmpty().map { employee ->
        ServiceAvailableEmployeeEntity(
            employeeId = employee.employeeId.orEmpty(),
            employeeName = employee.employeeName.orEmpty(),
            availableSlots = employee.availableSlots.orEmpty().map { TrainerAvailableSlotsEntity(it.startTime.orEmpty(), it.dayTime.orEmpty()) }
        )
    }
}
