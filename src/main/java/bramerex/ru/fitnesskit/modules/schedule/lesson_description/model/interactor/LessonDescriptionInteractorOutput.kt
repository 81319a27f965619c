/*
 * Callbacks by which the lesson interactor reports results and errors; the assembler sets the
 * presenter as this output.
 */
package bramerex.ru.fitnesskit.modules.schedule.lesson_description.model.interactor

import bramerex.ru.fitnesskit.modules.schedule.lesson_description.model.entity.LessonAvailable
import bramerex.ru.fitnesskit.modules.schedule.lesson_description.model.entity.LessonStatus

interface LessonDescriptionInteractorOutput {
    fun applyGroupLessonSuccess()
    /**
     * A subscribe failure that is not an HTTP error.
     */
    fun error()
    /**
     * Availability and record-status failures other than 401.
     */
    fun lightError()
    fun applyError(message: String)
    fun availableSlotsFinishedError()
    fun lessonCancelled()
    fun lessonCancelError(description: String)
    fun receivedLessonAvailable(lessonAvailable: LessonAvailable)
    fun userNotauthorized()
    fun receivedLessonStatus(lessonStatus: LessonStatus)
    fun clubNameReceived(clubName: String)
}
