package bramerex.ru.fitnesskit.modules.messages.model

/** The loaded messages; cleared when a new one arrives, so the list loads again. */
class NotificationsStorage {
    val notifications = mutableListOf<Any>()

    fun clear() {
        notifications.clear()
    }

    companion object {
        val instance = NotificationsStorage()
    }
}
