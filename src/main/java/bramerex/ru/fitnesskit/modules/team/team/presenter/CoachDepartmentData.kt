/*
 * Holds one department a coach belongs to and the coach's position there.
 */
package bramerex.ru.fitnesskit.modules.team.team.presenter

data class CoachDepartmentData(val name: String, val position: String)
