/*
 * Builds the trainer choice screen's presenter from the fragment itself, an interactor with a new
 * employee mapper, and resources taken from the fragment's context. requireContext throws
 * IllegalStateException if the fragment is not attached, so assemble must run after attachment.
 */
package bramerex.ru.fitnesskit.modules.apply_for_personal_lesson_by_service.assembler

import bramerex.ru.fitnesskit.base.ResourcesProviderImpl
import bramerex.ru.fitnesskit.modules.apply_for_personal_lesson_by_service.model.interactor.ApplyForPersonalLessonTrainersInteractorImpl
import bramerex.ru.fitnesskit.modules.apply_for_personal_lesson_by_service.model.mapper.AvailableEmployeesMapper
import bramerex.ru.fitnesskit.modules.apply_for_personal_lesson_by_service.presenter.ApplyForPersonalLessonTrainersPresenterImpl
import bramerex.ru.fitnesskit.modules.apply_for_personal_lesson_by_service.view.ApplyForPersonalLessonTrainersFragment

class ApplyForPersonalLessonTrainersAssembler {
    fun assemble(view: ApplyForPersonalLessonTrainersFragment) {
        view.presenter = ApplyForPersonalLessonTrainersPresenterImpl(view,
            ApplyForPersonalLessonTrainersInteractorImpl(AvailableEmployeesMapper()), ResourcesProviderImpl(view.requireContext()))
    }
}
