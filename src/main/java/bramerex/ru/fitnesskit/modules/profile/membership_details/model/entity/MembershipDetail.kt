package bramerex.ru.fitnesskit.modules.profile.membership_details.model.entity

/** A club card with what it includes (services) and the visits left of its total, as the server sends it. */
data class MembershipDetail(
    val id: String = "",
    val name: String = "",
    val status: String = "",
    val endDate: String = "",
    val isPerpetual: Boolean? = null,
    val isRecurrent: Boolean? = null,
    val services: List<String> = emptyList(),
    val visitsBalance: Int? = null,
    val totalVisits: Int? = null
)
