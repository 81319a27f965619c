/*
 * Formats a BonusInfo into the display strings and values of the loyalty card. Text comes from the
 * application context's resources and the balance from the injected formatter.
 */
package bramerex.ru.fitnesskit.modules.profile.loyalty.mapper

import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.FitnessKitApp
import bramerex.ru.fitnesskit.modules.profile.account.presenter.item.BonusInfoItem
import bramerex.ru.fitnesskit.modules.profile.loyalty.model.BonusInfo
import bramerex.ru.fitnesskit.util.BalanceFormatter

/** No loyalty account gives no card; the bar shows purchases made against those still needed for the next status. */
class BonusInfoMapperImpl(private val balanceFormatter: BalanceFormatter) : BonusInfoMapper {
    override fun getBonusInfoItem(bonusInfo: BonusInfo?): BonusInfoItem? {
        bonusInfo ?: return null
        val context = FitnessKitApp.appContext
        // nextStatus is null when there is no higher status to reach.
        val next = bonusInfo.nextStatus
        return BonusInfoItem(
            balance = balanceFormatter.formatBalance(bonusInfo.balance),
            discount = context.getString(R.string.bonus_discount_format, bonusInfo.discount),
            purchasesLeft = context.getString(R.string.bonus_purchases_left_format, bonusInfo.purchasesToNextStatus),
            infoText = next?.let { context.getString(R.string.bonus_next_status_format, it.name) } ?: "",
            showPurchasesOnCard = bonusInfo.showPurchasesOnCard,
            purchases = bonusInfo.purchases,
            progress = bonusInfo.purchasesToNextStatus,
            currentStatus = bonusInfo.currentStatus,
            appropriateStatusInfo = next ?: bonusInfo.currentStatus
        )
    }
}
