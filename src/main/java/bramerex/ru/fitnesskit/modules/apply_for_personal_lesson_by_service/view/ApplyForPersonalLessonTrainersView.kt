/*
 * What the trainer choice screen offers its presenter. It can show the employees or a not-found
 * screen, or an alert when no time was picked. It also supplies the employee, service, duration
 * and date for the booking.
 */
package bramerex.ru.fitnesskit.modules.apply_for_personal_lesson_by_service.view

import bramerex.ru.fitnesskit.base.BaseView
import bramerex.ru.fitnesskit.modules.apply_for_personal_lesson_by_service.model.entity.ServiceAvailableEmployeeEntity

interface ApplyForPersonalLessonTrainersView : BaseView {
    fun showEmployees(employees: List<ServiceAvailableEmployeeEntity>)
    fun showEmployeeNotFoundScreen()
    fun getEmployeeId(): String
    fun getServiceId(): String
    fun getDuration(): Int
    fun getDate(): String
    fun showTimeNotSelectedAlert()
}
