package bramerex.ru.fitnesskit.fk_club

/**
 * A single mutable holder shared by the whole process; empty until set.
 */
object FKSettings {
    /** The backend host, without scheme and slashes (FkClub.initialize). */
    var BACKEND_DOMAIN = ""
}
