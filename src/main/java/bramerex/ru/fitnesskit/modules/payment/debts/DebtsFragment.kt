/*
 * Lists the client's debts by fetching the full profile and building one text row per debt in a
 * plain linear layout, or a single row saying there are none. Tapping a debt opens the checkout
 * with a DEBT payment that carries its name, service, amount and id. The list is rebuilt from
 * scratch on each response.
 */
package bramerex.ru.fitnesskit.modules.payment.debts

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.base.BaseFragment
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.modules.payment.OperationType
import bramerex.ru.fitnesskit.modules.payment.PaymentSettings
import bramerex.ru.fitnesskit.modules.payment.pre_payment.presenter.PrePaymentData
import bramerex.ru.fitnesskit.modules.payment.pre_payment.view.PrePaymentFragment2
import bramerex.ru.fitnesskit.modules.profile.account.model.entity.Debt
import bramerex.ru.fitnesskit.network.ServiceFactory
import bramerex.ru.fitnesskit.util.BalanceFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The client's debts, from the profile; each is paid through the checkout. */
class DebtsFragment : BaseFragment<Unit>() {
    override fun getLayoutResource() = R.layout.payment_list_screen

    override fun initViews(view: View) {
        setToolbarTitle(getString(R.string.content_pay_desc))
        showToolbarBackButton(true)
    }

    override fun requestData() {
        ServiceFactory.getClientApiService().getFullProfile()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showDebts(it.debts) }, { ErrorHandler().handle(it) })
    }

    private fun showDebts(debts: List<Debt>) {
        // The response may arrive after the view is gone, and then nothing is drawn.
        val list = view?.findViewById<LinearLayout>(R.id.payment_list) ?: return
        list.removeAllViews()
        if (debts.isEmpty()) list.addView(row(list, getString(R.string.no_debts_text)))
        debts.forEach { debt ->
            list.addView(row(list, getString(R.string.debt_format, debt.name,
                "${BalanceFormatter().formatBalance(debt.amount.toString())} ${PaymentSettings.CURRENCY_SYMBOL}")).apply {
                setOnClickListener {
                    fragmentNavigator.changeFragment(PrePaymentFragment2.newInstance(
                        PrePaymentData(OperationType.DEBT, debt.name, "", debt.serviceId, debt.amount, "", false, false, debt.id)))
                }
            })
        }
    }

    /**
     * Inflated against the list for its layout params but not attached, because the caller adds
     * it.
     */
    private fun row(list: LinearLayout, text: String) =
        (layoutInflater.inflate(R.layout.payment_list_row, list, false) as TextView).also { it.text = text }
}
