/*
 * Navigation out of the checkout: to the deposits list, or to card payment with a buyer token.
 */
package bramerex.ru.fitnesskit.modules.payment.pre_payment.router

import bramerex.ru.fitnesskit.modules.payment.payment.model.entity.Payment
import bramerex.ru.fitnesskit.modules.profile.account.model.entity.Deposit

interface PrePaymentRouter {
    fun openDeposits(deposits: List<Deposit>)
    fun openPayment(payment: Payment, buyerToken: String)
}
