/*
 * Server form of a message; every field may be missing.
 */
package bramerex.ru.fitnesskit.modules.messages.model.dto

class NotificationDto(
    val id: Int?,
    val title: String?,
    val description: String?,
    val trainerId: String?,
    val date: String?,
    val isRead: Boolean?
)
