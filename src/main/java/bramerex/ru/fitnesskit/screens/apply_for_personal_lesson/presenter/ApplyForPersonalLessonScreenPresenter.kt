/*
 * The personal lesson form's presenter, which handles the submit button.
 */
package bramerex.ru.fitnesskit.screens.apply_for_personal_lesson.presenter

interface ApplyForPersonalLessonScreenPresenter {
    fun submitButtonClicked()
}
