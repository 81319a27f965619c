/*
 * The actions of the account screen and the purchased-services screen: one call loads the account,
 * and each click method answers one row or button. The service, club-card, deposit and status
 * clicks use whatever account data the last successful load left.
 */
package bramerex.ru.fitnesskit.modules.profile.account2.presenter

import bramerex.ru.fitnesskit.base.entity.Service
import bramerex.ru.fitnesskit.modules.profile.account.model.entity.PersonalManager
import bramerex.ru.fitnesskit.modules.profile.account.presenter.item.BonusInfoItem
import bramerex.ru.fitnesskit.modules.profile.account2.view.AccountFragment2

interface AccountPresenter2 {
    fun requestAccountData()
    fun profileClicked()
    fun myFamilyClicked(listener: AccountFragment2.UserChangedListener)
    fun servicesClicked()
    fun purchasedServiceClicked(service: Service)
    fun clubCardsClicked()
    fun profileStatusClicked()
    fun bonusClicked(item: BonusInfoItem)
    fun personalManagerClicked(manager: PersonalManager)
    fun debtsClicked()
    fun depositsClicked(isBonusDeposit: Boolean)
    fun historyClicked()
    fun settingsClicked()
    fun exitClicked()
}
