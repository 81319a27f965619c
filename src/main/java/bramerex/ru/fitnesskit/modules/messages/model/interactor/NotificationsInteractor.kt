/*
 * Message operations: loading the list with or without the stored copy as a fallback, and marking
 * one message read.
 */
package bramerex.ru.fitnesskit.modules.messages.model.interactor

import bramerex.ru.fitnesskit.modules.messages.model.entity.Notification
import io.reactivex.Observable

interface NotificationsInteractor {
    fun getUserNotifications(): Observable<List<Notification>>
    fun requestNotifications(): Observable<List<Notification>>
    fun setNotificationRead(notification: Notification)
}
