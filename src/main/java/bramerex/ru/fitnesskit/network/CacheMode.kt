package bramerex.ru.fitnesskit.network

/** How a request may use the last answer it kept. */
enum class CacheMode {
    /** The kept answer is given when the server fails. */
    WITH_BACKUP
}
