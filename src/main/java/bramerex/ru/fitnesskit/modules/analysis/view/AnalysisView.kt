/*
 * The analysis screen; the presenter calls updateView after it replaces its data.
 */
package bramerex.ru.fitnesskit.modules.analysis.view

import bramerex.ru.fitnesskit.base.BaseView

interface AnalysisView : BaseView {
    fun updateView()
}
