/*
 * Submits the screen's personal lesson request and answers with the unparsed response body.
 */
package bramerex.ru.fitnesskit.screens.apply_for_personal_lesson.data.interactor

import io.reactivex.Observable
import okhttp3.ResponseBody

interface ApplyForPersonalLessonScreenInteractor {
    fun applyForPersonalLesson(): Observable<ResponseBody>
}
