/*
 * Turns user actions on a client's profile screen into interactor requests and shows each result
 * on the view. Every method subscribes to an interactor stream, switches delivery to the Android
 * main thread and then updates the nullable view, so any view call is skipped while the view is
 * null. The lessons request and the three friendship actions show a progress bar first and hide it
 * in both the success and the error callback. Each error goes to a new ErrorHandler, and most also
 * trigger the view's generic error message. The methods share no state besides the view and the
 * interactor, so they can be called in any order.
 */
package bramerex.ru.fitnesskit.screens.client_community_screen.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import bramerex.ru.fitnesskit.base.BasePresenter2
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.screens.client_community_screen.model.interactor.ClientDescriptionScreenInteractor
import bramerex.ru.fitnesskit.screens.client_community_screen.view.ClientDescriptionScreenView

/**
 * The view is typed as nullable, which is why every call on it below uses a safe call.
 */
class ClientDescriptionScreenPresenterImpl(
    view: ClientDescriptionScreenView,
    private val interactor: ClientDescriptionScreenInteractor
) :
    BasePresenter2<ClientDescriptionScreenView?>(view),
    ClientDescriptionScreenPresenter {

    /**
     * Each emission hides the progress bar and hands the received lessons to the view, so a stream
     * that emits several times replaces the shown lessons each time.
     */
    override fun getClientLessons(crmId: String) {
        view?.showProgressBar()

        interactor
            .requestClientLessons(crmId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    view?.hideProgressBar()
                    view?.receivedLessons(it)
                }, onError = {
                    view?.hideProgressBar()
                    ErrorHandler().handle(it)
                    view?.showCommonErrorMessage()
                }
            )
    }

    /**
     * A message of "Success" opens a confirmation dialog and any other message shows the generic
     * error, while a null message only hides the progress bar and shows nothing else.
     */
    override fun waveHand(clientId: String) {
        view?.showProgressBar()
        interactor
            .waveHand(clientId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { response ->
                    view?.hideProgressBar()
                    response.message?.let { status ->
                        if (status.isSuccess()) {
                            // The dialog is shown with an empty title, so only the description and
                            // the button text appear.
                            view?.showDialog(
                                title = "",
                                desc = "Пользователь получит ваше приветствие и сможет увидеть ваш профиль в приложении.",
                                buttonText = "Хорошо"
                            )
                        } else {
                            view?.showCommonErrorMessage()
                        }
                    }
                }, onError = {
                    view?.hideProgressBar()
                    ErrorHandler().handle(it)
                    view?.showCommonErrorMessage()
                }
            )
    }

    /**
     * This follows the same message check as waveHand, but the dialog text confirms that a friend
     * was added.
     */
    override fun addToFriendClicked(clientId: String) {
        view?.showProgressBar()
        interactor
            .addToFriend(clientId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { response ->
                    view?.hideProgressBar()
                    response.message?.let { status ->
                        if (status.isSuccess()) {
                            view?.showDialog(
                                title = "",
                                desc = "Пользователь добавлен в друзья.",
                                buttonText = "Хорошо"
                            )
                        } else {
                            view?.showCommonErrorMessage()
                        }
                    }
                }, onError = {
                    view?.hideProgressBar()
                    ErrorHandler().handle(it)
                    view?.showCommonErrorMessage()
                }
            )
    }

    /**
     * This follows the same message check as waveHand, but the dialog text confirms that a friend
     * was removed.
     */
    override fun removeFriendship(clientId: String) {
        view?.showProgressBar()
        interactor
            .removeFriendship(clientId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { response ->
                    view?.hideProgressBar()
                    response.message?.let { status ->
                        if (status.isSuccess()) {
                            view?.showDialog(
                                title = "",
                                desc = "Пользователь удален из друзей.",
                                buttonText = "Хорошо"
                            )
                        } else {
                            view?.showCommonErrorMessage()
                        }
                    }
                }, onError = {
                    view?.hideProgressBar()
                    ErrorHandler().handle(it)
                    view?.showCommonErrorMessage()
                }
            )
    }

    /**
     * No progress bar is used here, and an empty quote or a failed request both end with the
     * status hidden, so the status is only shown for a non-empty quote.
     */
    override fun getClientStatus(crmId: String) {
        interactor
            .requestClientStatus(crmId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    if (it.quote.isEmpty()) {
                        view?.hideStatus()
                    } else {
                        view?.showStatus(it.quote)
                    }
                }, onError = {
                    ErrorHandler().handle(it)
                    view?.hideStatus()
                }
            )
    }

    /**
     * Only this method sets subscribeOn(Schedulers.newThread()), so the request starts on a new
     * thread before results move to the main thread. The room name joins the first and last name
     * with one space, so "A" and "B" become "A B", and crmId itself is passed as roomImage.
     */
    override fun chatClicked(crmId: String) {
        interactor
            .requestChotRoomId(crmId)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    view?.openChatFragment(
                        roomId = it.roomId,
                        roomName = it.user.userName + " " + it.user.lastName,
                        roomImage = crmId
                    )
                }, onError = {
                    ErrorHandler().handle(it)
                    view?.showCommonErrorMessage()
                }
            )
    }

    /**
     * The comparison is exact and case-sensitive, so "success" or " Success" counts as a failure.
     */
    private fun String.isSuccess() = this == "Success"
}
