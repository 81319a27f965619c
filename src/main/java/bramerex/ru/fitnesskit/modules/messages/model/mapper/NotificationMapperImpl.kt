/*
 * Converts network DTOs and database rows into Notification entities, one output per input, in the
 * same order. Missing text fields become empty strings, a missing DTO id becomes 0 and missing
 * read state becomes false. Both paths parse the date string with SimpleDateTimeSecondsFormatter.
 */
package bramerex.ru.fitnesskit.modules.messages.model.mapper

import bramerex.ru.fitnesskit.modules.messages.model.db.NotificationModel
import bramerex.ru.fitnesskit.modules.messages.model.dto.NotificationDto
import bramerex.ru.fitnesskit.modules.messages.model.entity.Notification
import bramerex.ru.fitnesskit.util.SimpleDateTimeSecondsFormatter

class NotificationMapperImpl : NotificationMapper {
    override fun mapDto(from: List<NotificationDto>): List<Notification> {
        val result = mutableListOf<Notification>()

        from.forEach { dto ->
            val notification = Notification(
                dto.id ?: 0,
                dto.title ?: "",
                dto.description ?: "",
                dto.trainerId ?: "",
                SimpleDateTimeSecondsFormatter.parse(dto.date ?: ""),
                dto.isRead ?: false
            )

            result.add(notification)
        }

        return result
    }

    /**
     * The database model's text column fills the description. Its id, trainerId and isRead are
     * passed through unchanged.
     */
    override fun mapDbModel(from: List<NotificationModel>): List<Notification> {
        val result = mutableListOf<Notification>()

        from.forEach { dbModel ->
            val notification = Notification(
                dbModel.id,
                dbModel.title ?: "",
                dbModel.text ?: "",
                dbModel.trainerId,
                SimpleDateTimeSecondsFormatter.parse(dbModel.date ?: ""),
                dbModel.isRead
            )

            result.add(notification)
        }

        return result
    }
}
