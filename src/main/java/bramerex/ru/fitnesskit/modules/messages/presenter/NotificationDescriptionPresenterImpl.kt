/*
 * Finds the notification that matches a message's title and body, shows it and marks it read.
 * requestNotification subscribes to the interactor and handles results on the main thread. Each
 * emission is searched separately, so more than one emission can each show and mark a match. A
 * match needs an equal title and a description that contains the body text, and the first match
 * wins. If nothing matches, or the stream fails, the view shows its error state.
 */
package bramerex.ru.fitnesskit.modules.messages.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

import bramerex.ru.fitnesskit.base.BasePresenter2
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.modules.messages.model.entity.Notification
import bramerex.ru.fitnesskit.modules.messages.model.interactor.NotificationsInteractor
import bramerex.ru.fitnesskit.modules.messages.router.NotificationRouter
import bramerex.ru.fitnesskit.modules.messages.view.NotificationDescriptionView

class NotificationDescriptionPresenterImpl(
    view: NotificationDescriptionView,
    private val interactor: NotificationsInteractor,
    private val router: NotificationRouter
) : BasePresenter2<NotificationDescriptionView>(view), NotificationDescriptionPresenter {

    override fun navigateTo(type: Int) {
        router.navigateTo(type)
    }

    override fun requestNotification(title: String, body: String) {
        interactor.requestNotifications()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    var isNotificationFound = false
                    // Only the first 11 notifications are searched
                    for (i in 0 until minOf(it.size, 11)) {
                        if (it[i].title == title && it[i].description.contains(body)) {
                            view?.showNotification(it[i])
                            setNotificationRead(it[i])
                            isNotificationFound = true
                            break
                        }
                    }
                    if (!isNotificationFound) view?.getNotificationError()
                },
                onError = {
                    view?.getNotificationError()
                    ErrorHandler().handle(it)
                }
            )
    }

    /**
     * The entity is flagged in memory before it is passed to the interactor, so the object already
     * shown also reads as read.
     */
    private fun setNotificationRead(notification: Notification) {
        notification.isRead = true
        interactor.setNotificationRead(notification)
    }
}
