/*
 * Declares how lists of notifications, whether network DTOs or stored database models, are
 * converted into the single notification entity type.
 */
package bramerex.ru.fitnesskit.modules.messages.model.mapper

import bramerex.ru.fitnesskit.modules.messages.model.db.NotificationModel
import bramerex.ru.fitnesskit.modules.messages.model.dto.NotificationDto
import bramerex.ru.fitnesskit.modules.messages.model.entity.Notification

interface NotificationMapper {
    fun mapDto(from: List<NotificationDto>): List<Notification>
    fun mapDbModel(from: List<NotificationModel>): List<Notification>
}
