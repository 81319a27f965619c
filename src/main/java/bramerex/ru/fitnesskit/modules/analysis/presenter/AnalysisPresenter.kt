/*
 * A presenter for the analysis list: it loads, counts, and opens the analysis at a position.
 */
package bramerex.ru.fitnesskit.modules.analysis.presenter

import bramerex.ru.fitnesskit.base.BaseListPresenter

interface AnalysisPresenter : BaseListPresenter {
    fun analysisSelected(position: Int)
    fun requestAnalysis()
    fun getAnalysisCount(): Int
}
