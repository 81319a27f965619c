/*
 * Loads analyses into a list that backs the screen's rows, and answers taps by opening the chosen
 * url. requestAnalysis shows progress, then replaces the list and refreshes the view on the main
 * thread. An error is logged and shown as an empty list, so the progress bar is still hidden.
 */
package bramerex.ru.fitnesskit.modules.analysis.presenter

import bramerex.ru.fitnesskit.base.BasePresenter2
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.modules.analysis.model.interactor.AnalysisInteractor
import bramerex.ru.fitnesskit.modules.analysis.view.AnalysisView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

class AnalysisPresenterImpl(view: AnalysisView, private val interactor: AnalysisInteractor) :
    BasePresenter2<AnalysisView>(view), AnalysisPresenter {
    private val analyses = mutableListOf<AnalysisData>()

    override fun requestAnalysis() {
        view?.showProgressBar()
        interactor.getAnalyses()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    ErrorHandler().handle(it)
                    show(emptyList())
                },
                onNext = { show(it) }
            )
    }

    /**
     * The list is cleared before refilling, so each load replaces the last one instead of adding
     * to it.
     */
    private fun show(list: List<AnalysisData>) {
        analyses.clear()
        analyses.addAll(list)
        view?.hideProgressBar()
        view?.updateView()
    }

    /**
     * position must fall within the most recently loaded list, or the lookup throws
     * IndexOutOfBoundsException.
     */
    override fun analysisSelected(position: Int) {
        view?.openUrl(analyses[position].url)
    }

    override fun getAnalysisCount() = analyses.size

    override fun getItemsCount() = analyses.size

    override fun getListItem(position: Int): Any = analyses[position]
}
