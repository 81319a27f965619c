package bramerex.ru.fitnesskit.modules.profile.account.presenter.item

import bramerex.ru.fitnesskit.modules.profile.loyalty.model.BonusStatus
import java.io.Serializable

/** The loyalty card row of the account screen. */
class BonusInfoItem(
    val balance: String,
    val discount: String,
    val purchasesLeft: String,
    val infoText: String,
    val showPurchasesOnCard: Boolean,
    val purchases: Int,
    val progress: Int,
    val currentStatus: BonusStatus,
    val appropriateStatusInfo: BonusStatus
) : Serializable
