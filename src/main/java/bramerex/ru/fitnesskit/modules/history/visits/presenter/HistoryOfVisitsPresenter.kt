/*
 * Actions of the visits screen: loading the history, opening help and opening chat.
 */
package bramerex.ru.fitnesskit.modules.history.visits.presenter

interface HistoryOfVisitsPresenter {
    fun requestVisitsHistory(clientId: String)
    fun openFaq()
    fun openChat()
}
