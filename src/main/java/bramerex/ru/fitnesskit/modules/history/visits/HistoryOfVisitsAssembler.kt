/*
 * Builds the visits screen's presenter from the fragment, a network interactor and the row mapper,
 * and sets it on the fragment; the presenter receives the view through its constructor.
 */
package bramerex.ru.fitnesskit.modules.history.visits

import bramerex.ru.fitnesskit.modules.history.visits.mapper.HistoryVisitsMapper
import bramerex.ru.fitnesskit.modules.history.visits.model.interactor.HistoryOfVisitsInteractorImpl
import bramerex.ru.fitnesskit.modules.history.visits.presenter.HistoryOfVisitsPresenterImpl
import bramerex.ru.fitnesskit.modules.history.visits.view.HistoryOfVisitsFragment

class HistoryOfVisitsAssembler {
    fun assemble(view: HistoryOfVisitsFragment) {
        view.presenter = HistoryOfVisitsPresenterImpl(view, HistoryOfVisitsInteractorImpl(), HistoryVisitsMapper())
    }
}
