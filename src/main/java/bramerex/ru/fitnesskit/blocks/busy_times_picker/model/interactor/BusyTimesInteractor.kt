/*
 * Supplies the bookable start times, each flagged busy or free, as an Observable.
 */
package bramerex.ru.fitnesskit.blocks.busy_times_picker.model.interactor

import bramerex.ru.fitnesskit.blocks.busy_times_picker.model.entity.BusyTime
import io.reactivex.Observable

interface BusyTimesInteractor {
    fun getAvailableSlots(): Observable<List<BusyTime>>
}
