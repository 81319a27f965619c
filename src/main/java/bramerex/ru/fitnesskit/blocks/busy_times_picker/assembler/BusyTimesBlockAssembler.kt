/*
 * Wires the busy times block: the view, an interactor that fetches times, and a presenter, both
 * given the personal lesson screen's storage singleton, so choices written there are seen by both.
 */
package bramerex.ru.fitnesskit.blocks.busy_times_picker.assembler

import bramerex.ru.fitnesskit.blocks.busy_times_picker.model.interactor.BusyTimesInteractorImpl
import bramerex.ru.fitnesskit.blocks.busy_times_picker.presenter.BusyTimePresenter
import bramerex.ru.fitnesskit.blocks.busy_times_picker.presenter.BusyTimePresenterImpl
import bramerex.ru.fitnesskit.blocks.busy_times_picker.presenter.mapper.BusyTimerMapper
import bramerex.ru.fitnesskit.blocks.busy_times_picker.view.BusyTimesView
import bramerex.ru.fitnesskit.screens.apply_for_personal_lesson.data.storage.ApplyForPersonalLessonScreenStorage

class BusyTimesBlockAssembler {
    fun assemble(view: BusyTimesView, timeStep: Int): BusyTimePresenter {
        val storage = ApplyForPersonalLessonScreenStorage.getInstance()
        // The same mapper instance goes to interactor and presenter, so both use this timeStep.
        val mapper = BusyTimerMapper(timeStep)
        return BusyTimePresenterImpl(view, BusyTimesInteractorImpl(storage, mapper), storage, mapper)
    }
}
