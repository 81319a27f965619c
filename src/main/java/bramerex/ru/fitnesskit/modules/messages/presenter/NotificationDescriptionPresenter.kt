/*
 * Declares the notification details screen's presenter calls for navigating and requesting a
 * notification.
 */
package bramerex.ru.fitnesskit.modules.messages.presenter

interface NotificationDescriptionPresenter {
    fun navigateTo(type: Int)
    fun requestNotification(title: String, body: String)
}
