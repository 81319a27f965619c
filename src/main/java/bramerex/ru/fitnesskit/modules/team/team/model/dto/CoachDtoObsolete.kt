/*
 * A team member record with CoachDto's fields except coachImage, and departments as
 * CoachDepartmentDtoObsolete; every field is nullable.
 */
package bramerex.ru.fitnesskit.modules.team.team.model.dto

data class CoachDtoObsolete(
    val employeeId: String?,
    val name: String?,
    val lastName: String?,
    val secondName: String?,
    val position: String?,
    val phone: String?,
    val email: String?,
    val description: String?,
    val imageUrl: String?,
    val workingHours: String?,
    val rating: Float?,
    val departments: List<CoachDepartmentDtoObsolete>?
)
