/*
 * Holds one coach as the team screen shows it. TeamUIMapper groups coaches under the name of their
 * first department.
 */
package bramerex.ru.fitnesskit.modules.team.team.presenter

data class CoachData(
    val coachId: String,
    val name: String,
    val lastName: String,
    val secondName: String,
    val position: String,
    val phone: String,
    val email: String,
    val description: String,
    val imageUrl: String,
    val workingHours: String,
    val rating: String,
    val departments: List<CoachDepartmentData>
)
