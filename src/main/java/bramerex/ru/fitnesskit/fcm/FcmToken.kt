/*
 * A push token stored in Realm, with a flag for whether the backend has it.
 */
package bramerex.ru.fitnesskit.fcm

import io.realm.RealmObject

open class FcmToken(
    var token: String = "",
    var savedOnBackend: Boolean = false
) : RealmObject()
