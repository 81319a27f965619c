/*
 * Each method turns an account-screen action into a screen change through the view's fragment
 * navigator. Most push a fragment built with its arguments, the status editor opens in a pull-up,
 * and sign-out leaves for the side menu's More section. The single-item entry points wrap their
 * item in a one-element list and call the list-based method. The three history entries all lead to
 * the same visits screen.
 */
package bramerex.ru.fitnesskit.modules.profile.account.router

import bramerex.ru.fitnesskit.app.club.ClubSettings
import bramerex.ru.fitnesskit.app.menu.SideMenuSettings
import bramerex.ru.fitnesskit.base.BaseView
import bramerex.ru.fitnesskit.base.entity.Service
import bramerex.ru.fitnesskit.modules.apply_for_personal_lesson_by_service.view.ApplyForPersonalLessonTrainersFragment
import bramerex.ru.fitnesskit.modules.history.visits.view.HistoryOfVisitsFragment
import bramerex.ru.fitnesskit.modules.payment.debts.DebtsFragment
import bramerex.ru.fitnesskit.modules.payment.deposits.DepositsFragment
import bramerex.ru.fitnesskit.modules.profile.account.model.entity.Deposit
import bramerex.ru.fitnesskit.modules.profile.account.model.entity.Membership
import bramerex.ru.fitnesskit.modules.profile.account.model.entity.PersonalManager
import bramerex.ru.fitnesskit.modules.profile.account.presenter.item.BonusInfoItem
import bramerex.ru.fitnesskit.modules.profile.account2.profile_status_pullup.view.EditProfileStatusCallback
import bramerex.ru.fitnesskit.modules.profile.account2.profile_status_pullup.view.EditProfileStatusFragment
import bramerex.ru.fitnesskit.modules.profile.account2.view.AccountFragment2
import bramerex.ru.fitnesskit.modules.profile.account2.view.PurchasedServicesFragment
import bramerex.ru.fitnesskit.modules.profile.account_settings.view.AccountSettingsFragment
import bramerex.ru.fitnesskit.modules.profile.loyalty.view.BonusInfoFragment
import bramerex.ru.fitnesskit.modules.profile.membership_details.view.MembershipDetailsFragment2
import bramerex.ru.fitnesskit.modules.profile.personal_manager.PersonalManagerFragment
import bramerex.ru.fitnesskit.modules.profile.my_family.view.MyFamilyFragment
import bramerex.ru.fitnesskit.modules.profile.inputdata.view.UserInputDataFragment2
import bramerex.ru.fitnesskit.modules.schedule.timetable.view.ScheduleFragment
import bramerex.ru.fitnesskit.modules.team.coach.view.CoachFragment
import bramerex.ru.fitnesskit.user.User
import bramerex.ru.fitnesskit.util.format
import bramerex.ru.fitnesskit.util.getCurrentLocalDateTime

/**
 * Opens the account's screens.
 */
class AccountRouterImpl(private val view: BaseView) : AccountRouter {
    /**
     * A getter, so the navigator is read from the view on every call rather than kept from
     * construction.
     */
    private val navigator get() = view.fragmentNavigator

    override fun openChangeProfile(requiredFields: List<String>, editableFields: List<String>) {
        // advertisingActive stays null until the settings have been loaded; until then the club's
        // defaultStatus goes to the profile form.
        val agreement = ClubSettings.get().adsAgreement
        navigator.changeFragment(UserInputDataFragment2.newInstance(User.instance.phone, agreement.advertisingActive ?: agreement.defaultStatus,
            editableFields, requiredFields, TARGET_PROFILE))
    }

    /**
     * Used after sign-out: it moves to the side menu's More section instead of pushing a fragment.
     */
    override fun openMoreFragment() = navigator.navigate(SideMenuSettings.MORE)

    override fun openDepositDetails2(deposits: List<Deposit>, isBonusDeposit: Boolean) =
        navigator.changeFragment(DepositsFragment.newInstance(deposits, isBonusDeposit))

    /**
     * Builds one Deposit from the fields and passes its bonus flag on as isBonusDeposit, so a
     * single deposit also opens the list screen.
     */
    override fun openDepositDetails(id: String, name: String, balance: String, bonus: Boolean, tin: String) =
        openDepositDetails2(listOf(Deposit(id, name, balance, bonus, tin)), bonus)

    override fun openMembership2(memberships: List<Membership>) = navigator.changeFragment(MembershipDetailsFragment2.newInstance(memberships))

    /**
     * Here the membership carries only its id; the details screen gets a one-element list.
     */
    override fun openMembership(id: String) = openMembership2(listOf(Membership(id)))

    override fun openScheduleWithService(service: Service?) = navigator.changeFragment(ScheduleFragment.newInstance(service))

    /**
     * The trainer list takes the shared-module Service type, so id, name, duration and employeeId
     * are copied over; booking starts from today's date, formatted as yyyy-MM-dd.
     */
    override fun openServiceCoaches(service: Service) = navigator.changeFragment(ApplyForPersonalLessonTrainersFragment.newInstance(
        bramerex.ru.fitnesskit.dataFromKmm.service.Service(service.id, service.name, service.duration, employeeId = service.employeeId),
        getCurrentLocalDateTime().format("yyyy-MM-dd")))

    /**
     * The family screen gets the listener before it is shown, so it can call back to the account
     * screen.
     */
    override fun openMyFamily(listener: AccountFragment2.UserChangedListener) =
        navigator.changeFragment(MyFamilyFragment().apply { initCallback(listener) })

    override fun openCoachFragment(employeeId: String) = navigator.changeFragment(CoachFragment.newInstance(employeeId, false))

    override fun openPurchasedServices(services: List<Service>) = navigator.changeFragment(PurchasedServicesFragment.newInstance(services))

    /** The history of visits lists the client's trainings and visits. */
    override fun openTrainingsHistory() = openVisitsHistory()

    /**
     * The visits history is keyed by the signed-in user's crmId, read at the time of the call.
     */
    override fun openVisitsHistory() = navigator.changeFragment(HistoryOfVisitsFragment.newInstance(User.instance.crmId))

    /**
     * Leads to the same screen as openVisitsHistory.
     */
    override fun openAllHistory() = openVisitsHistory()

    override fun openDebtsFragment() = navigator.changeFragment(DebtsFragment())

    override fun openBonusInfo(item: BonusInfoItem) = navigator.changeFragment(BonusInfoFragment.newInstance(item))

    /**
     * Shown as a pull-up over the account instead of being pushed; the callback receives the saved
     * quote.
     */
    override fun openEditPullup(quote: String, callback: EditProfileStatusCallback) =
        navigator.showInPullUp(EditProfileStatusFragment.newInstance(quote, callback))

    override fun openAccountSettings() = navigator.changeFragment(AccountSettingsFragment())

    override fun openPersonalManager(item: PersonalManager) = navigator.changeFragment(PersonalManagerFragment.newInstance(item))

    companion object {
        // Passed to the profile input form as its target.
        const val TARGET_PROFILE = "PROFILE"
    }
}
