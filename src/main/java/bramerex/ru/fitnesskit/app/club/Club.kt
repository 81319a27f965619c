/*
 * A Realm entity for a club, keyed by id, with defaults on every field so Realm can create it
 * empty.
 */
package bramerex.ru.fitnesskit.app.club

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Club(
    @PrimaryKey var id: Int = 0,
    var name: String = ""
) : RealmObject()
