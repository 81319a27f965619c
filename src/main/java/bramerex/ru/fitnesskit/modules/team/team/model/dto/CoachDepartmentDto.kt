/*
 * A coach's department entry as received: name and position, either possibly missing.
 */
package bramerex.ru.fitnesskit.modules.team.team.model.dto

data class CoachDepartmentDto(val name: String?, val position: String?)
