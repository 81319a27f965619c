/*
 * Loads employees, searches them by name, and submits the chosen employee and time.
 */
package bramerex.ru.fitnesskit.modules.apply_for_personal_lesson_by_service.presenter

interface ApplyForPersonalLessonTrainersPresenter {
    fun requestEmployees()
    fun searchEmployee(employeeName: String)
    fun submitClicked(employeeId: String, dayTime: String)
}
