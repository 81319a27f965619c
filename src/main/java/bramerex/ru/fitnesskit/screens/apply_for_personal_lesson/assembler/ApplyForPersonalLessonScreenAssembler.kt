/*
 * Wires the personal lesson screen. The same storage object from
 * ApplyForPersonalLessonScreenStorage.getInstance() goes to both the interactor and the presenter,
 * so they share the stored data. The presenter also gets a CookieManager created on the
 * application context rather than on the screen's own context.
 */
package bramerex.ru.fitnesskit.screens.apply_for_personal_lesson.assembler

import bramerex.ru.fitnesskit.app.FitnessKitApp
import bramerex.ru.fitnesskit.network.interceptors.CookieManager
import bramerex.ru.fitnesskit.screens.apply_for_personal_lesson.data.interactor.ApplyForPersonalLessonScreenInteractorImpl
import bramerex.ru.fitnesskit.screens.apply_for_personal_lesson.data.storage.ApplyForPersonalLessonScreenStorage
import bramerex.ru.fitnesskit.screens.apply_for_personal_lesson.presenter.ApplyForPersonalLessonScreenPresenter
import bramerex.ru.fitnesskit.screens.apply_for_personal_lesson.presenter.ApplyForPersonalLessonScreenPresenterImpl
import bramerex.ru.fitnesskit.screens.apply_for_personal_lesson.view.ApplyForPersonalLessonScreenView

class ApplyForPersonalLessonScreenAssembler {
    fun assemble(view: ApplyForPersonalLessonScreenView): ApplyForPersonalLessonScreenPresenter {
        val storage = ApplyForPersonalLessonScreenStorage.getInstance()
        return ApplyForPersonalLessonScreenPresenterImpl(view, ApplyForPersonalLessonScreenInteractorImpl(storage), storage,
            CookieManager(FitnessKitApp.appContext))
    }
}
