package bramerex.ru.fitnesskit.dataFromKmm.club_data

/** The club's ads agreement: its text with links, and the client's answers to it. */
class AdsAgreement(
    val text: List<AdsAgreementText> = emptyList(),
    var advertisingActive: Boolean? = null,
    var communityActive: Boolean? = null,
    val defaultStatus: Boolean = false
)
