/*
 * Fetches the visits from the client API and subscribes on the io scheduler, so the request runs
 * off the caller's thread.
 */
package bramerex.ru.fitnesskit.modules.history.visits.model.interactor

import bramerex.ru.fitnesskit.modules.history.visits.model.dto.HistoryVisitDto
import bramerex.ru.fitnesskit.network.ServiceFactory
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class HistoryOfVisitsInteractorImpl : HistoryOfVisitsInteractor {
    override fun getVisits(): Observable<List<HistoryVisitDto>> =
        ServiceFactory.getClientApiService().getVisits().subscribeOn(Schedulers.io())
}
