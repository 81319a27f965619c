/*
 * Loads the account, turns it into list rows through the mapper, and keeps the last profile so
 * that later clicks can pass its services, memberships, deposits and quote to the router. The
 * presenter is also the status pull-up's callback: a saved quote goes to the server, and the
 * answer replaces both the kept profile and the rows. Results are observed on the main thread
 * before they touch the view.
 */
package bramerex.ru.fitnesskit.modules.profile.account2.presenter

import bramerex.ru.fitnesskit.base.BasePresenter
import bramerex.ru.fitnesskit.base.entity.Service
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.modules.profile.account.model.entity.PersonalManager
import bramerex.ru.fitnesskit.modules.profile.account.model.interactor.AccountInteractor
import bramerex.ru.fitnesskit.modules.profile.account.presenter.AccountData
import bramerex.ru.fitnesskit.modules.profile.account.presenter.item.BonusInfoItem
import bramerex.ru.fitnesskit.modules.profile.account.router.AccountRouter
import bramerex.ru.fitnesskit.modules.profile.account2.profile_status_pullup.view.EditProfileStatusCallback
import bramerex.ru.fitnesskit.modules.profile.account2.view.AccountFragment2
import bramerex.ru.fitnesskit.modules.profile.account2.view.AccountView2
import bramerex.ru.fitnesskit.user.User
import io.reactivex.android.schedulers.AndroidSchedulers

class AccountPresenterImpl2(
    interactor: AccountInteractor,
    private val mapper: AccountMapper,
    private val router: AccountRouter
) : BasePresenter<AccountView2, AccountInteractor>(interactor), AccountPresenter2, EditProfileStatusCallback {

    /**
     * Holds an empty profile until a load or a quote save succeeds; clicks before then pass its
     * default services, memberships, deposits and quote.
     */
    private var data = AccountData()

    /** The placeholder rows show at once; the loaded account replaces them. */
    override fun requestAccountData() {
        // Shown before the request starts, so the screen is not blank while the request runs.
        view?.showItems(mapper.defaultItemsMap(User.instance))
        // Each call starts a new request; a failure goes only to the error handler, and the
        // placeholder rows stay.
        interactor.getAccountData()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                data = it
                view?.showItems(mapper.map(it, User.instance, it.quote))
            }, { ErrorHandler().handle(it) })
    }

    override fun profileClicked() = router.openChangeProfile(REQUIRED_FIELDS, EDITABLE_FIELDS)

    override fun myFamilyClicked(listener: AccountFragment2.UserChangedListener) = router.openMyFamily(listener)

    override fun historyClicked() = router.openAllHistory()

    override fun servicesClicked() = router.openPurchasedServices(data.services)

    /** A service with its trainer is booked with a trainer; any other by the club's schedule. */
    override fun purchasedServiceClicked(service: Service) =
        if (service.employeeId.isEmpty()) router.openScheduleWithService(service) else router.openServiceCoaches(service)

    override fun clubCardsClicked() = router.openMembership2(data.memberships)

    /**
     * Passes this presenter as the callback, so the saved quote comes back through statusChanged.
     */
    override fun profileStatusClicked() = router.openEditPullup(data.quote, this)

    /** The edited quote is saved on the server and the list shows the saved profile. */
    override fun statusChanged(quote: String) {
        interactor.saveQuote(quote)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                data = it
                view?.showItems(mapper.map(it, User.instance, it.quote))
            }, {
                // A failed save also shows a common error message, and data keeps the previous
                // quote.
                ErrorHandler().handle(it)
                view?.showCommonErrorMessage()
            })
    }

    override fun bonusClicked(item: BonusInfoItem) = router.openBonusInfo(item)

    override fun personalManagerClicked(manager: PersonalManager) = router.openPersonalManager(manager)

    override fun debtsClicked() = router.openDebtsFragment()

    override fun depositsClicked(isBonusDeposit: Boolean) = router.openDepositDetails2(data.deposits, isBonusDeposit)

    override fun settingsClicked() = router.openAccountSettings()

    /**
     * The session and the stored user are cleared first; only then does the screen move to the
     * side menu's More section.
     */
    override fun exitClicked() {
        interactor.exit()
        router.openMoreFragment()
    }

    companion object {
        /**
         * Field names passed to the profile form: these two must be filled, and the fields in the
         * next list may be edited.
         */
        val REQUIRED_FIELDS = listOf("name", "last_name")
        val EDITABLE_FIELDS = listOf("name", "last_name", "second_name", "email", "birth_date", "gender", "image")
    }
}
