/*
 * Loads the visits through the interactor, maps them to rows and hands them to the view on the
 * main thread. A failure goes to ErrorHandler, and the view then gets an empty list. The presenter
 * also opens the help page outside the app and opens the chat rooms.
 */
package bramerex.ru.fitnesskit.modules.history.visits.presenter

import bramerex.ru.fitnesskit.base.BasePresenter2
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.modules.history.visits.mapper.HistoryVisitsMapper
import bramerex.ru.fitnesskit.modules.history.visits.model.interactor.HistoryOfVisitsInteractor
import bramerex.ru.fitnesskit.modules.history.visits.view.HistoryOfVisitsView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

/** The signed-in client's visits (the server answers for the client of the session, whose id the screen carries). */
class HistoryOfVisitsPresenterImpl(
    view: HistoryOfVisitsView,
    private val interactor: HistoryOfVisitsInteractor,
    private val mapper: HistoryVisitsMapper
) : BasePresenter2<HistoryOfVisitsView>(view), HistoryOfVisitsPresenter {
    override fun requestVisitsHistory(clientId: String) {
        // The view is read only when the answer arrives, and the safe calls drop the result if the
        // view is gone by then. On an error the screen shows the same empty list as a client with
        // no visits.
        interactor.getVisits()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    ErrorHandler().handle(it)
                    view?.showVisitsHistory(emptyList())
                },
                onNext = { view?.showVisitsHistory(mapper.map(it)) }
            )
    }

    override fun openFaq() {
        view?.openUrlExternal(FAQ_URL)
    }

    override fun openChat() {
        view?.fragmentNavigator?.openChatRooms("")
    }

    companion object {
        private const val FAQ_URL = "https://support.app-vendor.example/"
    }
}
