/*
 * Shows the client's deposits of one kind, plain or bonus, each as a text row with its formatted
 * balance and the currency or bonus symbol. newInstance puts the whole list into the Bundle as a
 * JSON string, together with the bonus flag. initViews parses the list back, keeps the deposits
 * whose bonus flag matches and adds rows to the payment list. Each plain deposit also gets a
 * top-up button that opens the payment screen for that deposit.
 */
package bramerex.ru.fitnesskit.modules.payment.deposits

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.base.BaseFragment
import bramerex.ru.fitnesskit.modules.payment.PaymentSettings
import bramerex.ru.fitnesskit.modules.payment.payment.model.entity.Payment
import bramerex.ru.fitnesskit.modules.payment.payment.view.PaymentFragment
import bramerex.ru.fitnesskit.modules.profile.account.model.entity.Deposit
import bramerex.ru.fitnesskit.util.BalanceFormatter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** The client's deposits, or bonus deposits, with their balances; a deposit is topped up by card on the payment screen. */
class DepositsFragment : BaseFragment<Unit>() {
    override fun getLayoutResource() = R.layout.payment_list_screen

    override fun initViews(view: View) {
        val bonus = requireArguments().getBoolean(BONUS_ARG)
        setToolbarTitle(getString(if (bonus) R.string.bonus_account_title else R.string.personal_account_title))
        showToolbarBackButton(true)
        val list = view.findViewById<LinearLayout>(R.id.payment_list)
        // The TypeToken keeps the element type, so Gson builds Deposit objects. For example, with
        // three deposits of which two are bonus, the bonus screen keeps those two.
        val deposits = Gson().fromJson<List<Deposit>>(requireArguments().getString(DEPOSITS_ARG), object : TypeToken<List<Deposit>>() {}.type)
            .filter { it.bonus == bonus }
        // When the filter leaves nothing, one row with the "no account" text takes the list's
        // place.
        if (deposits.isEmpty()) list.addView(row(list, getString(if (bonus) R.string.no_bonus_account_error_text else R.string.no_account_error_text)))
        deposits.forEach { deposit ->
            val symbol = if (bonus) PaymentSettings.BONUS_SYMBOL else PaymentSettings.CURRENCY_SYMBOL
            list.addView(row(list, "${deposit.name}: ${BalanceFormatter().formatBalance(deposit.balance)} $symbol"))
            // Only non-bonus deposits get a button, placed right under that deposit's row.
            if (!bonus) list.addView(Button(requireContext()).apply {
                text = getString(R.string.refill_title)
                setOnClickListener {
                    // The price is 0 and the buyer token is empty, so the payment screen stores no
                    // token. fromFillDeposit marks the screen as a deposit top-up.
                    fragmentNavigator.changeFragment(PaymentFragment.newInstance(
                        Payment(null, null, deposit.id, 0f, null, false, null, null, deposit.tin), "", fromFillDeposit = true))
                }
            })
        }
    }

    /**
     * The row is inflated with attachToRoot false, so the caller adds it. The layout's root must
     * be a TextView or the cast throws.
     */
    private fun row(list: LinearLayout, text: String) =
        (layoutInflater.inflate(R.layout.payment_list_row, list, false) as TextView).also { it.text = text }

    companion object {
        private const val DEPOSITS_ARG = "DEPOSITS_ARG"
        private const val BONUS_ARG = "BONUS_ARG"

        fun newInstance(deposits: List<Deposit>, isBonusDeposit: Boolean) = DepositsFragment().apply {
            arguments = Bundle().apply {
                putString(DEPOSITS_ARG, Gson().toJson(deposits))
                putBoolean(BONUS_ARG, isBonusDeposit)
            }
        }
    }
}
