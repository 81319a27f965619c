package bramerex.ru.fitnesskit.modules.history.visits.view

import bramerex.ru.fitnesskit.base.BaseView

interface HistoryOfVisitsView : BaseView {
    /**
     * Rows from HistoryVisitsMapper. An empty list means either no visits or a failed load.
     */
    fun showVisitsHistory(data: List<Any>)
}
