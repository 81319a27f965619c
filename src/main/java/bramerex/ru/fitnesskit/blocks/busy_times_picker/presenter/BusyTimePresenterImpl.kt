/*
 * Loads the available time slots from the interactor and pushes them to the view on the main
 * thread. Reloads are triggered by the shared lesson storage through its listener. A picked time
 * goes back into the same storage, and viewDetached clears the listener so storage changes stop
 * triggering reloads.
 */
package bramerex.ru.fitnesskit.blocks.busy_times_picker.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import bramerex.ru.fitnesskit.base.BasePresenter2
import bramerex.ru.fitnesskit.blocks.busy_times_picker.model.interactor.BusyTimesInteractor
import bramerex.ru.fitnesskit.blocks.busy_times_picker.presenter.mapper.BusyTimerMapper
import bramerex.ru.fitnesskit.blocks.busy_times_picker.view.BusyTimesView
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.screens.apply_for_personal_lesson.data.storage.ApplyForPersonalLessonScreenStorage

class BusyTimePresenterImpl(
        view: BusyTimesView,
        private val interactor: BusyTimesInteractor,
        private val storage: ApplyForPersonalLessonScreenStorage,
        private val mapper: BusyTimerMapper
) : BasePresenter2<BusyTimesView>(view), BusyTimePresenter {

    init {
        // Reload the slots whenever the screen data changes
        storage.listener = object : ApplyForPersonalLessonScreenStorage.DataChangedListener {
            override fun onDataChanged() {
                updateBusyTimes()
            }
        }
    }

    override fun updateBusyTimes() {
        // A failed load is reported through ErrorHandler and then shown as an empty list, so the
        // view falls back to its no-slots state instead of keeping old slots.
        interactor.getAvailableSlots().observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onError = {
                    ErrorHandler().handle(it)
                    view?.setAvailableSlots(emptyList())
                },
                onNext = {
                    view?.setAvailableSlots(it)
                })
    }


    override fun onItemSelected(time: String) {
        // Writing here may fire onDataChanged, which reloads the slots.
        storage.setTime(time)
    }


    override fun viewDetached() {
        storage.listener = null
    }
}
