/*
 * Source of the client's visits as an Observable of lists.
 */
package bramerex.ru.fitnesskit.modules.history.visits.model.interactor

import bramerex.ru.fitnesskit.modules.history.visits.model.dto.HistoryVisitDto
import io.reactivex.Observable

interface HistoryOfVisitsInteractor {
    fun getVisits(): Observable<List<HistoryVisitDto>>
}
