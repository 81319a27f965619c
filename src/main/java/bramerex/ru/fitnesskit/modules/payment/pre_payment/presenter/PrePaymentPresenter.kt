/*
 * Actions the checkout screen forwards: loading, card or deposit payment, deposit choice, top-up,
 * links and email submission.
 */
package bramerex.ru.fitnesskit.modules.payment.pre_payment.presenter

interface PrePaymentPresenter {
    fun requestData()
    fun cardPayClicked()
    fun makeDepositClicked()
    fun payByDepositClicked()
    fun payDepositButtonClicked()
    fun depositForPaySelected(depositId: String)
    fun linkClicked(isOferta: Boolean)
    fun submitEmail(email: String)
}
