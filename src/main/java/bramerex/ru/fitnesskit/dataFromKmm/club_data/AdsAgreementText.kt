package bramerex.ru.fitnesskit.dataFromKmm.club_data

/** A part of the agreement text: a lead-in and an optional link, each with translations by language. */
class AdsAgreementText(
    val startText: LocalizedValue? = null,
    val startTextsList: Map<String, String>? = null,
    val link: String? = null,
    val linkTextsList: Map<String, String>? = null,
    val linkText: LocalizedValue? = null
)
