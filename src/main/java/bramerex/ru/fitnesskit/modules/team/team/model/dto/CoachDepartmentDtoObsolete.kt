/*
 * Department entry with the same nullable name and position, used by CoachDtoObsolete.
 */
package bramerex.ru.fitnesskit.modules.team.team.model.dto

data class CoachDepartmentDtoObsolete(val name: String?, val position: String?)
