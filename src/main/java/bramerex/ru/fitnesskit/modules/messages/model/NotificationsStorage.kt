package bramerex.ru.fitnesskit.modules.messages.model

import bramerex.ru.fitnesskit.modules.messages.model.entity.Notification

/** The loaded messages; cleared when a new one arrives, so the list loads again. */
class NotificationsStorage {
    /**
     * Callers change the list directly, and clear() empties it in place.
     */
    val notifications = mutableListOf<Notification>()

    fun clear() {
        notifications.clear()
    }

    companion object {
        val instance = NotificationsStorage()
    }
}
