/*
 * Declares the notification module's screen changes: navigating by type, opening a notification's
 * details and rating a trainer.
 */
package bramerex.ru.fitnesskit.modules.messages.router

import bramerex.ru.fitnesskit.modules.messages.model.entity.Notification

interface NotificationRouter {
    fun navigateTo(type: Int)
    fun openNotificationDescription(notification: Notification)
    fun openRateTrainer(trainerId: String)
}
