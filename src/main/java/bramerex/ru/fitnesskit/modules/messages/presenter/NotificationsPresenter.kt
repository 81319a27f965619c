package bramerex.ru.fitnesskit.modules.messages.presenter

import bramerex.ru.fitnesskit.modules.messages.model.entity.Notification

/**
 * Class provides API for getting notifications and information about click
 */
interface NotificationsPresenter {

    /**
     * Requests new information.
     *
     * @property needUpdate Update the information or not
     * @property showProgressBar Show the progress bar or not
     */
    fun requestNotifications(needUpdate: Boolean, showProgressBar: Boolean = true)

    /**
     * @return Size of notifications
     */
    fun getMessagesCount(): Int

    /**
     * @property index notification index from array
     *
     * @return Notification from array
     */
    fun getNotification(index: Int) : Notification

    /**
     * Called when notification was clicked
     *
     * @property index notification index from array
     */
    fun notificationClicked(index: Int)
}
