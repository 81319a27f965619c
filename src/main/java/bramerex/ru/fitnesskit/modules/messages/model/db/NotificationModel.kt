package bramerex.ru.fitnesskit.modules.messages.model.db

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class NotificationModel(
    @PrimaryKey var id: Int = 0,
    var title: String? = null,
    var body: String? = null,
    var date: String? = null,
    var isRead: Boolean = false
) : RealmObject()
