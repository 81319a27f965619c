/*
 * The checkout interactor calls these on the main thread for the deposits, the links, paying from
 * a deposit (success, lack of funds, other failure) and the email.
 */
package bramerex.ru.fitnesskit.modules.payment.pre_payment.model.interactor

import bramerex.ru.fitnesskit.modules.profile.account.model.entity.Deposit

interface PrePaymentInteractorOutput {
    fun receiveDeposits(deposits: List<Deposit>)
    fun payFromDepositError()
    fun payFromDepositErrorNotEnough()
    fun payFromDepositSuccess()
    fun initTinDepended(ofertaUrl: String, securityLink: String)
    fun submitEmailSuccess()
    fun submitEmailError()
}
