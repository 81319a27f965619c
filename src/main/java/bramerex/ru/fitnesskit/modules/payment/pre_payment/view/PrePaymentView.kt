package bramerex.ru.fitnesskit.modules.payment.pre_payment.view

import bramerex.ru.fitnesskit.base.BaseView
import bramerex.ru.fitnesskit.modules.payment.pre_payment.presenter.PrePaymentData
import bramerex.ru.fitnesskit.modules.payment.pre_payment.presenter.item.DepositItem
import bramerex.ru.fitnesskit.modules.selectclub.presenter.ClubData

interface PrePaymentView : BaseView {
    /**
     * Null when the screen has no order.
     */
    fun getPrePaymentData(): PrePaymentData?
    fun showClub(club: ClubData)
    fun showBranches(branch: List<Any>)
    fun showDeposits(deposits: List<DepositItem>)
    /**
     * Enabled and shown are separate states, so a shown button can still be disabled.
     */
    fun enableCardPayButton()
    fun disableCardPayButton()
    fun showCardPayButton()
    fun hideCardPayButton()
    fun showMakeDepositButton()
    fun hideMakeDepositButton()
    fun showDepositChoiceDialog()
    fun submitEmailSuccess()
    fun updateNewMoreScreen()
    /** The session to pay in, when someone else pays for the client; empty when the client pays. */
    fun getBuyerToken(): String
    /** The client's own session, put back when the screen goes. */
    fun getInitUserToken(): String
    fun loadBuyerToken()
}
