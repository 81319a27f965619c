/*
 * Loads a club card's details and runs its actions, showing answers and errors through the view.
 * The card id is kept in the view's arguments: requestMembershipDetails stores it there, and every
 * action reads it back through currentId. A card must therefore be requested before actions can
 * target it. Renew, freeze and activate reload the details after they succeed; the QR request does
 * not.
 */
package bramerex.ru.fitnesskit.modules.profile.membership_details.presenter

import bramerex.ru.fitnesskit.app.dagger.Settings
import bramerex.ru.fitnesskit.base.BasePresenter2
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.modules.profile.membership_details.model.entity.MembershipDetail
import bramerex.ru.fitnesskit.modules.profile.membership_details.model.interactor.MembershipDetailsInteractor
import bramerex.ru.fitnesskit.modules.profile.membership_details.view.MembershipDetailsView2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import java.io.IOException

/** The actions act on the card whose details were asked for last, the one the view shows. */
class MembershipDetailsPresenterImpl2(
    view: MembershipDetailsView2,
    private val interactor: MembershipDetailsInteractor
) : BasePresenter2<MembershipDetailsView2>(view), MembershipDetailsPresenter2 {

    /** The card whose details are shown. */
    private var membership: MembershipDetail? = null

    /**
     * Read afresh on each use. It is empty when there is no view or no id was saved.
     */
    private val currentId get() = view?.getCurrentCardIdFromArguments() ?: ""

    override fun openFaq() {
        view?.openUrlExternal(FAQ_URL)
    }

    override fun requestMembershipDetails(membershipId: String) {
        view?.saveCurrentClubCardIdInArguments(membershipId)
        // An IOException shows the network error, and any other failure shows the common error
        // screen. In both cases membership keeps its earlier value.
        interactor.getMembershipDetails(membershipId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    ErrorHandler().handle(it)
                    if (it is IOException) view?.showNetworkError() else view?.addErrorWithMessageScreen(Settings.COMMON_ERROR_MESSAGE)
                },
                onNext = {
                    membership = it
                    view?.showData(it)
                }
            )
    }

    override fun getClubName() {
        view?.initCLubName(interactor.getClubName())
    }

    /**
     * Shows the server's message in a dialog with an empty title, then reloads the card.
     */
    override fun renewClicked() = showAnswer(interactor.renew(currentId))

    /** The card shows its new state once the answer is in. */
    override fun freezeClicked() = showAnswer(interactor.freeze(currentId))

    /**
     * The dialog title is the card's name. It is empty when no details have loaded or
     * removeSavedObject has cleared them.
     */
    override fun qrCodeClicked() = showAnswer(interactor.getQrCode(currentId), membership?.name ?: "", reload = false)

    override fun cancelRecurrentClicked() {
        // The id is read once, before the call, so the callback reports the card the request was
        // made for.
        val id = currentId
        interactor.cancelRecurrent(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = ::showError, onComplete = { view?.recurrentIsCanceled(id) })
    }

    override fun activateMembershipClicked() {
        val id = currentId
        // An empty server message reaches hideActivationCard as null. The same card is then
        // reloaded.
        interactor.activate(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    ErrorHandler().handle(it)
                    view?.activateMembershipError()
                },
                onNext = {
                    view?.hideActivationCard(it.ifEmpty { null })
                    requestMembershipDetails(id)
                }
            )
    }

    override fun removeSavedObject() {
        // Only the cached details are cleared. The id in the arguments stays, so later actions
        // still target that card.
        membership = null
    }

    private fun showAnswer(answer: Observable<String>, title: String = "", reload: Boolean = true) {
        // Capturing the id here keeps the reload on the card that was acted on, even if the
        // arguments change while the answer is pending.
        val id = currentId
        answer.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = ::showError, onNext = {
                view?.showDialog(title, it)
                if (reload) requestMembershipDetails(id)
            })
    }

    /**
     * Shared failure path for showAnswer and cancelRecurrentClicked.
     */
    private fun showError(error: Throwable) {
        ErrorHandler().handle(error)
        view?.showCommonErrorMessage()
    }

    companion object {
        private const val FAQ_URL = "https://support.app-vendor.example/"
    }
}
