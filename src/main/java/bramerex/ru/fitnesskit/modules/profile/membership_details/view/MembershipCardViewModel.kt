package bramerex.ru.fitnesskit.modules.profile.membership_details.view

/** A card of the carousel; additionText is the visits left, once the card's details are in. */
class MembershipCardViewModel(
    val id: String,
    val name: String,
    val status: String,
    val endDate: String,
    var additionText: String?,
    val isPerpetual: Boolean
)
