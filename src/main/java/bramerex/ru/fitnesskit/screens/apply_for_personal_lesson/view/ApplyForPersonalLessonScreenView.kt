/*
 * What the personal lesson form's presenter can ask of its screen: the trainer id, success, and
 * one error per missing choice.
 */
package bramerex.ru.fitnesskit.screens.apply_for_personal_lesson.view

import bramerex.ru.fitnesskit.base.BaseView

interface ApplyForPersonalLessonScreenView : BaseView {
    fun getTrainerId(): String
    fun showSuccessAppointmentInfo()
    fun showDateNotSelectedError()
    fun showServiceNotSelectedError()
    fun showTimeNotSelectedError()
}
