/*
 * The source of analyses, already mapped to AnalysisData, as an Observable.
 */
package bramerex.ru.fitnesskit.modules.analysis.model.interactor

import bramerex.ru.fitnesskit.modules.analysis.presenter.AnalysisData
import io.reactivex.Observable

interface AnalysisInteractor {
    fun getAnalyses(): Observable<List<AnalysisData>>
}
