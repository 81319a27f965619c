package bramerex.ru.fitnesskit.modules.payment.payment.view

import bramerex.ru.fitnesskit.base.BaseView
import bramerex.ru.fitnesskit.modules.payment.payment.model.entity.Payment
import bramerex.ru.fitnesskit.modules.payment.payment.presenter.PaymentFormData
import bramerex.ru.fitnesskit.modules.selectclub.presenter.ClubData

/**
 * Besides showing things, the presenter reads the order and the typed amount back through this
 * view.
 */
interface PaymentView : BaseView {
    /**
     * Null when the screen was opened without a payment.
     */
    val paymentData: Payment?
    val isFromFillDeposit: Boolean
    /** The amount typed in the amount form; throws NumberFormatException when it is no number. */
    val amountFromForm: Float

    fun showPaymentForm(form: PaymentFormData)
    fun showPaymentAmountForm()
    fun showAmountValidationError()
    fun hideAmountValidationError()
    fun clearFillBalanceState()
    fun showClub(club: ClubData)
}
