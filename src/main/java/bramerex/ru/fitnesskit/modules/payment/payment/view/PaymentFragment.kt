/*
 * A payment screen for one order. The order arrives in the arguments as a serialized Payment, with
 * a buyer token and a top-up flag. The assembler builds the presenter. The views forward amount
 * edits and the submit click to it, and the presenter answers through the PaymentView methods:
 * club name, amount form, validation error, or the card form rendered as HTML in a WebView. The
 * argument properties and the amount field are read afresh on each access, not cached.
 */
package bramerex.ru.fitnesskit.modules.payment.payment.view

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.club.ClubSettings
import bramerex.ru.fitnesskit.base.BaseFragment
import bramerex.ru.fitnesskit.modules.payment.PaymentSettings
import bramerex.ru.fitnesskit.modules.payment.payment.PaymentAssembler
import bramerex.ru.fitnesskit.modules.payment.payment.model.entity.Payment
import bramerex.ru.fitnesskit.modules.payment.payment.presenter.PaymentFormData
import bramerex.ru.fitnesskit.modules.payment.payment.presenter.PaymentPresenter
import bramerex.ru.fitnesskit.modules.selectclub.presenter.ClubData
import bramerex.ru.fitnesskit.network.interceptors.CookieManager

/** Pays an order by card: its form opens in the browser or shows here; a deposit top-up first asks for the amount. */
class PaymentFragment : BaseFragment<PaymentPresenter>(), PaymentView {
    /**
     * This is null when the fragment was made without newInstance's arguments.
     */
    override val paymentData get() = arguments?.getSerializable(PAYMENT_ARG) as Payment?
    override val isFromFillDeposit get() = arguments?.getBoolean(FILL_DEPOSIT_ARG) ?: false
    /**
     * The field is parsed on each read. A blank or non-numeric field makes toFloat throw; "12,5"
     * with a comma also throws.
     */
    override val amountFromForm get() = amountInput.text.toString().toFloat()
    val buyerToken get() = arguments?.getString(BUYER_TOKEN_ARG) ?: ""

    /**
     * requireView throws outside the view's lifetime, so only read this while the view exists.
     */
    private val amountInput get() = requireView().findViewById<EditText>(R.id.payment_amount)

    override fun getLayoutResource() = R.layout.payment_fragment

    override fun initPresenter() = PaymentAssembler().assemble(this)

    override fun initViews(view: View) {
        setToolbarTitle(getString(R.string.payment_title))
        showToolbarBackButton(true)
        view.findViewById<EditText>(R.id.payment_amount).doAfterTextChanged { presenter.amountChanged(it.toString()) }
        view.findViewById<View>(R.id.payment_amount_submit).setOnClickListener { presenter.submitAmountFormClicked() }
        // The error text is filled once with the club's minimum top-up followed by the currency
        // symbol; a minimum of 500 gives "500" and the symbol. The text stays hidden until
        // showAmountValidationError.
        view.findViewById<TextView>(R.id.payment_amount_error).text = getString(R.string.refill_deposit_minimum_value_message,
            "${ClubSettings.get().refillDepositMinValue} ${PaymentSettings.CURRENCY_SYMBOL}")
    }

    /** The order is paid on behalf of the buyer, when there is one. */
    override fun requestData() {
        // The token is stored before the presenter is asked, so it is in place when the request
        // starts. An empty token leaves whatever is stored untouched.
        if (buyerToken.isNotEmpty()) CookieManager(requireContext()).saveToken(buyerToken)
        presenter.requestData()
    }

    override fun showPaymentForm(form: PaymentFormData) {
        requireView().findViewById<WebView>(R.id.payment_form).apply {
            visibility = View.VISIBLE
            // The base URL is null and the encoding is utf-8. The WebView becomes visible only
            // once a form arrives.
            loadDataWithBaseURL(null, form.html, "text/html", "utf-8", null)
        }
    }

    override fun showPaymentAmountForm() {
        requireView().findViewById<View>(R.id.payment_amount_form).visibility = View.VISIBLE
    }

    override fun showAmountValidationError() {
        requireView().findViewById<View>(R.id.payment_amount_error).visibility = View.VISIBLE
    }

    override fun hideAmountValidationError() {
        requireView().findViewById<View>(R.id.payment_amount_error).visibility = View.GONE
    }

    /**
     * setText fires the doAfterTextChanged listener too, so the presenter also receives
     * amountChanged("").
     */
    override fun clearFillBalanceState() = amountInput.setText("")

    override fun showClub(club: ClubData) {
        requireView().findViewById<TextView>(R.id.payment_club).text = club.name
    }

    companion object {
        private const val PAYMENT_ARG = "PAYMENT_ARG"
        private const val BUYER_TOKEN_ARG = "BUYER_TOKEN_ARG"
        private const val FILL_DEPOSIT_ARG = "FILL_DEPOSIT_ARG"

        /**
         * An empty buyerToken means the client pays for themselves. fromFillDeposit stays false
         * for ordinary orders.
         */
        fun newInstance(payment: Payment, buyerToken: String, fromFillDeposit: Boolean = false) = PaymentFragment().apply {
            arguments = Bundle().apply {
                putSerializable(PAYMENT_ARG, payment)
                putString(BUYER_TOKEN_ARG, buyerToken)
                putBoolean(FILL_DEPOSIT_ARG, fromFillDeposit)
            }
        }
    }
}
