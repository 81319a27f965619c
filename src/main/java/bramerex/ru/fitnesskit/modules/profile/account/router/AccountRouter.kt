/*
 * Declares the navigation calls that the account screens make to open other screens.
 * AccountAssembler2 builds an AccountRouterImpl around the fragment and gives it to
 * AccountPresenterImpl2. Some destinations come in two forms: one takes loaded entities or lists,
 * and the other takes only ids and strings. The implementation decides what each call opens.
 */
package bramerex.ru.fitnesskit.modules.profile.account.router

import bramerex.ru.fitnesskit.base.entity.Service
import bramerex.ru.fitnesskit.modules.profile.account.model.entity.Deposit
import bramerex.ru.fitnesskit.modules.profile.account.model.entity.Membership
import bramerex.ru.fitnesskit.modules.profile.account.model.entity.PersonalManager
import bramerex.ru.fitnesskit.modules.profile.account.presenter.item.BonusInfoItem
import bramerex.ru.fitnesskit.modules.profile.account2.profile_status_pullup.view.EditProfileStatusCallback
import bramerex.ru.fitnesskit.modules.profile.account2.view.AccountFragment2

interface AccountRouter {

    fun openChangeProfile(requiredFields: List<String>, editableFields: List<String>)

    fun openMoreFragment()

    /**
     * isBonusDeposit defaults to false, so a caller that leaves it out asks for the ordinary
     * deposits view.
     */
    fun openDepositDetails2(deposits: List<Deposit>, isBonusDeposit: Boolean = false)

    fun openDepositDetails(id: String, name: String, balance: String, bonus: Boolean, tin: String)

    fun openMembership2(memberships: List<Membership>)

    fun openMembership(id: String)

    fun openScheduleWithService(service: Service?)

    fun openServiceCoaches(service: Service)

    /**
     * The fragment's UserChangedListener goes to the family screen so that it can report a change
     * of user back to the caller.
     */
    fun openMyFamily(listener: AccountFragment2.UserChangedListener)

    fun openCoachFragment(employeeId: String)

    fun openPurchasedServices(services: List<Service>)

    fun openTrainingsHistory()

    fun openVisitsHistory()

    fun openAllHistory()

    fun openDebtsFragment()

    fun openBonusInfo(item: BonusInfoItem)

    /**
     * The current quote and a callback go to the pull-up, which reports an edited status back
     * through the callback.
     */
    fun openEditPullup(quote: String, callback: EditProfileStatusCallback)

    fun openAccountSettings()

    fun openPersonalManager(item: PersonalManager)
}
