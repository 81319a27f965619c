/*
 * Drives a payment screen: it asks the interactor for club and payment data and gets results back
 * through the PaymentInteractorOutput callbacks. requestData either requests a payment form
 * straight away or shows an amount-entry form. submitAmountFormClicked checks the typed amount
 * against the club's minimum deposit before requesting a form. The progress bar is shown before
 * each payment request and hidden in receivePaymentForm and receiveError.
 */
package bramerex.ru.fitnesskit.modules.payment.payment.presenter

import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.club.ClubSettings
import bramerex.ru.fitnesskit.base.BasePresenter
import bramerex.ru.fitnesskit.base.ResourcesProviderImpl
import bramerex.ru.fitnesskit.modules.payment.OperationType
import bramerex.ru.fitnesskit.modules.payment.PaymentSettings
import bramerex.ru.fitnesskit.modules.payment.payment.model.entity.Payment
import bramerex.ru.fitnesskit.modules.payment.payment.model.interactor.PaymentInteractor
import bramerex.ru.fitnesskit.modules.payment.payment.model.interactor.PaymentInteractorOutput
import bramerex.ru.fitnesskit.modules.payment.payment.view.PaymentView
import bramerex.ru.fitnesskit.modules.selectclub.presenter.ClubData

class PaymentPresenterImpl(
    interactor: PaymentInteractor,
    private val resourceProvider: ResourcesProviderImpl
) : BasePresenter<PaymentView, PaymentInteractor>(interactor), PaymentPresenter,
    PaymentInteractorOutput {

    override fun receiveError() {
        view?.hideProgressBar()
        view?.showCommonErrorMessage()
    }

    override fun receivePaymentForm(form: PaymentFormData) {
        view?.hideProgressBar()
        // A non-empty link is opened outside the app; with an empty link the form is rendered on
        // screen.
        if (form.link.isNotEmpty()) {
            view?.openUrlExternal(form.link)
        } else {
            view?.showPaymentForm(form)
        }
    }

    /**
     * The club request is always sent, even when paymentData is null.
     */
    override fun requestData() {
        interactor.requestClub()
        // Requests a form for a payable service. Otherwise the screen asks for an amount: for
        // example, price 0 with free purchases disallowed, or price 0 while refilling a deposit.
        view.paymentData?.let {
            // Free services go straight to payment only when allowed and not refilling a deposit
            if (it.price > 0 || (PaymentSettings.ALLOW_BUY_FREE_SERVICES &&
                        !view.isFromFillDeposit)
            ) {
                view.showProgressBar()

                // This passes serviceId, the fixed price and false, while the amount path passes
                // depositId, the typed amount and true.
                interactor.requestData(
                    it.serviceId ?: "",
                    it.price,
                    it.sellerId ?: "",
                    false,
                    it.operationType == OperationType.DEBT,
                    it.orderId ?: "",
                    it.isRecurrent,
                    it.orderParameters ?: "",
                    it.tin ?: ""
                )
            } else {
                view?.showPaymentAmountForm()
                // Clears any earlier validation error so the amount form opens clean.
                view?.hideAmountValidationError()
            }
        }
    }

    override fun submitAmountFormClicked() {
        try {
            // Reading the amount can throw NumberFormatException, which is caught below and shown
            // as a toast.
            val amount = view.amountFromForm

            // For example, with a minimum of 100 an entry of 50 shows a dialog quoting "100" plus
            // the currency symbol and sends nothing.
            if (amount < ClubSettings.get().refillDepositMinValue) {
                view?.showDialog(
                    "",
                    resourceProvider.getString(
                        R.string.refill_deposit_minimum_value_message,
                        "${ClubSettings.get().refillDepositMinValue} ${PaymentSettings.CURRENCY_SYMBOL}"
                    )
                )
                return
            }

            // With a minimum of 0 the check above lets 0 through, so zero is rejected here,
            // quoting 1 as the minimum and resetting the fill-balance state.
            if (ClubSettings.get().refillDepositMinValue == 0 && amount == 0f) {
                view?.showDialog(
                    "",
                    resourceProvider.getString(
                        R.string.refill_deposit_minimum_value_message,
                        "1 ${PaymentSettings.CURRENCY_SYMBOL}"
                    )
                )
                view.clearFillBalanceState()
                return
            }

            view.paymentData?.let {
                view.showProgressBar()

                interactor.requestData(
                    it.depositId ?: "",
                    amount,
                    it.sellerId ?: "",
                    true,
                    isDebt = it.operationType == OperationType.DEBT,
                    orderId = it.orderId ?: "",
                    isRecurrent = it.isRecurrent,
                    orderParameters = it.orderParameters ?: "",
                    tin = it.tin ?: ""
                )
            }
        } catch (e: NumberFormatException) {
            view.showToast(resourceProvider.getString(R.string.payment_toast_input_sum))
        }
    }

    override fun receiveClub(club: ClubData) {
        view?.showClub(club)
    }

    /**
     * Runs on each edit and only toggles the error hint; it never blocks submission.
     */
    override fun amountChanged(amount: String) {
        try {
            // Text that is not a whole number, such as "" or "12.5", throws and just hides the
            // hint.
            if (amount.toInt() < ClubSettings.get().refillDepositMinValue) {
                view?.showAmountValidationError()
            } else view?.hideAmountValidationError()
        } catch (e: NumberFormatException) {
            view?.hideAmountValidationError()
        }
    }

}
