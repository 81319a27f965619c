package bramerex.ru.fitnesskit.dataFromKmm.club_data

/** A text in the app's default language. */
class LocalizedValue(val value: String)
