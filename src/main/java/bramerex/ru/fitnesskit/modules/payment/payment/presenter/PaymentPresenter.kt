/*
 * Actions the payment fragment forwards: loading, amount edits and amount submission.
 */
package bramerex.ru.fitnesskit.modules.payment.payment.presenter

interface PaymentPresenter {
    fun requestData()
    fun submitAmountFormClicked()
    fun amountChanged(amount: String)
}
