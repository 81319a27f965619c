/*
 * Asks the server for the active polls of one role, client or admin. The first poll with a
 * non-empty URL is offered in a dialog on the main thread. Its positive button opens the URL in
 * the web view screen over the current one.
 */
package bramerex.ru.fitnesskit.app.polls.presenter

import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.MainActivity
import bramerex.ru.fitnesskit.base.FKDialog
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.modules.web_view_screen.view.WebViewScreenFragment
import bramerex.ru.fitnesskit.network.ServiceFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Offers the user the active poll, if there is one, and opens it. */
class PollsPresenterImpl(private val activity: MainActivity) {
    fun getActiveClientPoll() = getActivePoll("client")

    fun getActiveAdminPoll() = getActivePoll("admin")

    private fun getActivePoll(role: String) {
        ServiceFactory.getAppApiService().getActivePolls(role)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ polls ->
                val poll = polls.firstOrNull { !it.url.isNullOrEmpty() } ?: return@subscribe
                // The activity may have finished while the request ran. In that case no dialog is
                // shown.
                if (activity.isFinishing) return@subscribe
                // A missing title becomes empty text. The decline button reuses the rate-app
                // refusal string.
                FKDialog.show(activity, poll.title ?: "", activity.getString(R.string.poll_text),
                    activity.getString(R.string.poll_open), activity.getString(R.string.rate_app_disagree_text)) { _, which ->
                    if (which == android.content.DialogInterface.BUTTON_POSITIVE) {
                        // Only the positive button opens the poll. Any other choice opens nothing.
                        activity.navigator.changeFragment(WebViewScreenFragment.newInstance(poll.title ?: "", poll.url ?: ""))
                    }
                }
            }, { ErrorHandler().handle(it) })
    }
}
