/*
 * A wrapper for the employees list, which may be null.
 */
package bramerex.ru.fitnesskit.modules.apply_for_personal_lesson_by_service.model.dto

data class ServiceAvailableEmployeesDto(val employees: List<ServiceAvailableEmployeeDto>?)
