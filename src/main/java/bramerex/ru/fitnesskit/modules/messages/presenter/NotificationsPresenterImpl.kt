/*
 * Drives the notifications list screen from the shared list in NotificationsStorage.
 * requestNotifications fills that list, and the view reads rows back through getMessagesCount and
 * getNotification. Stored entries are reused unless needUpdate is true or the storage is empty,
 * and a fetch replaces the whole list on the main thread. Clicking a row marks an unread entry as
 * read and saves that state. It then routes by trainerId: an empty id opens the description
 * screen, and any other id opens the trainer rating screen.
 */
package bramerex.ru.fitnesskit.modules.messages.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

import bramerex.ru.fitnesskit.base.BasePresenter2
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.modules.messages.model.NotificationsStorage
import bramerex.ru.fitnesskit.modules.messages.model.interactor.NotificationsInteractor
import bramerex.ru.fitnesskit.modules.messages.router.NotificationRouter
import bramerex.ru.fitnesskit.modules.messages.view.NotificationsView

class NotificationsPresenterImpl(
    view: NotificationsView,
    private val interactor: NotificationsInteractor,
    private val router: NotificationRouter,
    private val storage: NotificationsStorage
) : BasePresenter2<NotificationsView>(view),
    NotificationsPresenter {

    override fun requestNotifications(needUpdate: Boolean, showProgressBar: Boolean) {
        if (showProgressBar) {
            view?.showProgressBar()
        }

        // Example: needUpdate false with 5 stored entries refreshes the view from storage with no
        // request, while needUpdate false with 0 entries still fetches.
        if (!needUpdate && storage.notifications.isNotEmpty()) {
            view?.hideProgressBar()
            view?.updateView()
        } else {
            interactor.getUserNotifications()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = {
                    storage.notifications.clear()
                    storage.notifications.addAll(it)
                    view?.hideProgressBar()
                    view?.updateView()
                }, onError = {
                    view?.hideProgressBar()
                    ErrorHandler().handle(it)
                })
        }
    }

    override fun notificationClicked(index: Int) {
        if (!storage.notifications[index].isRead) {
            view?.updateMoreScreen()
            storage.notifications[index].isRead = true
            storage.notifications[index].apply {
                isRead = true
                interactor.setNotificationRead(this)
            }
            view?.updateView()
        }
        val notification = storage.notifications[index]
        if (notification.trainerId.isEmpty()) {
            router.openNotificationDescription(storage.notifications[index])
        } else {
            router.openRateTrainer(notification.trainerId)
        }
    }

    /**
     * index must lie in 0 until getMessagesCount(), or the list access throws.
     */
    override fun getNotification(index: Int) = storage.notifications[index]

    override fun getMessagesCount() = storage.notifications.size
}
