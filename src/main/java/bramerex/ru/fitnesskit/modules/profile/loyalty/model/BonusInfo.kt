package bramerex.ru.fitnesskit.modules.profile.loyalty.model

/** The client's loyalty account: bonus balance, discount and progress to the next status. */
data class BonusInfo(
    val balance: String = "",
    val discount: Int = 0,
    val purchases: Int = 0,
    val purchasesToNextStatus: Int = 0,
    val showPurchasesOnCard: Boolean = false,
    val currentStatus: BonusStatus = BonusStatus(),
    val nextStatus: BonusStatus? = null
)
