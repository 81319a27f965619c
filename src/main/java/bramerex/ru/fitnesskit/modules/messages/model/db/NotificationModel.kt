package bramerex.ru.fitnesskit.modules.messages.model.db

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/** A message as kept on the device. */
open class NotificationModel(
    @PrimaryKey var id: Int = 0,
    var title: String? = null,
    var text: String? = null,
    var trainerId: String = "",
    var date: String? = null,
    var isRead: Boolean = false
) : RealmObject()
