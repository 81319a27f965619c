/*
 * An HMS push token stored in Realm, with a flag for whether the backend has it.
 */
package bramerex.ru.fitnesskit.hms

import io.realm.RealmObject

open class HmsToken(
    var token: String = "",
    var savedOnBackend: Boolean = false
) : RealmObject()
