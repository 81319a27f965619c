/*
 * Navigates through the view's fragment navigator. openDeposits always opens the non-bonus list,
 * so its deposits show top-up buttons. openPayment leaves fromFillDeposit false, as for an
 * ordinary order.
 */
package bramerex.ru.fitnesskit.modules.payment.pre_payment.router

import bramerex.ru.fitnesskit.base.BaseView
import bramerex.ru.fitnesskit.modules.payment.deposits.DepositsFragment
import bramerex.ru.fitnesskit.modules.payment.payment.model.entity.Payment
import bramerex.ru.fitnesskit.modules.payment.payment.view.PaymentFragment
import bramerex.ru.fitnesskit.modules.profile.account.model.entity.Deposit

class PrePaymentRouterImpl(private val view: BaseView) : PrePaymentRouter {
    override fun openDeposits(deposits: List<Deposit>) = view.fragmentNavigator.changeFragment(DepositsFragment.newInstance(deposits, false))

    override fun openPayment(payment: Payment, buyerToken: String) =
        view.fragmentNavigator.changeFragment(PaymentFragment.newInstance(payment, buyerToken))
}
