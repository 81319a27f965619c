/*
 * Wires the analysis screen by giving the fragment a presenter built on that same fragment and a
 * new interactor. This must run before the presenter is used.
 */
package bramerex.ru.fitnesskit.modules.analysis

import bramerex.ru.fitnesskit.modules.analysis.model.interactor.AnalysisInteractorImpl
import bramerex.ru.fitnesskit.modules.analysis.presenter.AnalysisPresenterImpl
import bramerex.ru.fitnesskit.modules.analysis.view.AnalysisFragment

class AnalysisAssembler {
    fun assemble(view: AnalysisFragment) {
        view.presenter = AnalysisPresenterImpl(view, AnalysisInteractorImpl())
    }
}
