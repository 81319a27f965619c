/*
 * Fetches analyses on the io scheduler and turns each kept DTO into AnalysisData, with a null
 * title becoming an empty string.
 */
package bramerex.ru.fitnesskit.modules.analysis.model.interactor

import bramerex.ru.fitnesskit.modules.analysis.presenter.AnalysisData
import bramerex.ru.fitnesskit.network.ServiceFactory
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/** The signed-in client's analyses; one without a document link is dropped. */
class AnalysisInteractorImpl : AnalysisInteractor {
    override fun getAnalyses(): Observable<List<AnalysisData>> =
        ServiceFactory.getAnalysisApiService().getAnalyses()
            .subscribeOn(Schedulers.io())
            .map { list -> list.filter { !it.url.isNullOrBlank() }.map { AnalysisData(it.title ?: "", it.url!!) } }
}
