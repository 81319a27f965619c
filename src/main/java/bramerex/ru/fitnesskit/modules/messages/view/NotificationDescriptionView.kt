/*
 * Declares the notification details screen's callbacks for showing a notification or reporting
 * that loading it failed.
 */
package bramerex.ru.fitnesskit.modules.messages.view

import bramerex.ru.fitnesskit.base.BaseView
import bramerex.ru.fitnesskit.modules.messages.model.entity.Notification

interface NotificationDescriptionView : BaseView {
    fun showNotification(newNotification: Notification)
    fun getNotificationError()
}
