/*
 * Turns coach DTOs from the team API into CoachData for the team screen, one at a time or as
 * lists, including the obsolete DTO shape.
 */
package bramerex.ru.fitnesskit.modules.team.team.model.mapper

import bramerex.ru.fitnesskit.modules.team.team.model.dto.CoachDto
import bramerex.ru.fitnesskit.modules.team.team.model.dto.CoachDtoObsolete
import bramerex.ru.fitnesskit.modules.team.team.presenter.CoachData

interface EmployeesMapper {
    fun map(from: List<CoachDto>): List<CoachData>
    fun mapObsolete(from: List<CoachDtoObsolete>): List<CoachData>
    fun map(from: CoachDto): CoachData
}
