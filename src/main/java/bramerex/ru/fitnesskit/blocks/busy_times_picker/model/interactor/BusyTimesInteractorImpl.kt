/*
 * Requests the trainer's working hours and taken times for the chosen date, then turns them into
 * start times sized to the chosen service's duration.
 */
package bramerex.ru.fitnesskit.blocks.busy_times_picker.model.interactor

import bramerex.ru.fitnesskit.blocks.busy_times_picker.model.entity.BusyTime
import bramerex.ru.fitnesskit.blocks.busy_times_picker.presenter.mapper.BusyTimerMapper
import bramerex.ru.fitnesskit.network.ServiceFactory
import bramerex.ru.fitnesskit.screens.apply_for_personal_lesson.data.storage.ApplyForPersonalLessonScreenStorage
import bramerex.ru.fitnesskit.util.format
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/** The trainer's times on the storage's date for the storage's service; none until both are chosen. */
class BusyTimesInteractorImpl(private val storage: ApplyForPersonalLessonScreenStorage, private val mapper: BusyTimerMapper) : BusyTimesInteractor {
    override fun getAvailableSlots(): Observable<List<BusyTime>> {
        // Storage values are read when this is called, so a call made before the service and date
        // are chosen yields an empty list and must be repeated.
        val service = storage.service ?: return Observable.just(emptyList())
        val date = storage.date ?: return Observable.just(emptyList())
        // The trainer id also comes from storage; the date goes out in yyyy-MM-dd form through the
        // project's format extension.
        return ServiceFactory.getApplyForPersonalLessonTrainersApi().getBusyTimes(storage.trainerId, date.format("yyyy-MM-dd"))
            .subscribeOn(Schedulers.io())
            .map { mapper.map(it, service.duration) }
    }
}
