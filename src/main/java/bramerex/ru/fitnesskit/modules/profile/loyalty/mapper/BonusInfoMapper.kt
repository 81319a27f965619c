/*
 * Turns the client's loyalty data into the card item, or null when there is none.
 */
package bramerex.ru.fitnesskit.modules.profile.loyalty.mapper

import bramerex.ru.fitnesskit.modules.profile.account.presenter.item.BonusInfoItem
import bramerex.ru.fitnesskit.modules.profile.loyalty.model.BonusInfo

interface BonusInfoMapper {
    fun getBonusInfoItem(bonusInfo: BonusInfo?): BonusInfoItem?
}
