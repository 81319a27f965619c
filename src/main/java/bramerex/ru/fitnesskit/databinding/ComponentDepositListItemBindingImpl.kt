/*
 * Fills a deposit list row from a DepositItem: the pay text and amount go into two text views, and
 * a done marker is shown or hidden.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.modules.payment.pre_payment.presenter.item.DepositItem

class ComponentDepositListItemBindingImpl(component: DataBindingComponent?, root: View) : ComponentDepositListItemBinding(component, root) {
    private val name: TextView = root.findViewById(R.id.deposit_name)
    private val amount: TextView = root.findViewById(R.id.deposit_amount)
    private val done: View = root.findViewById(R.id.deposit_done)

    override fun bind(item: DepositItem) {
        name.text = item.payText
        amount.text = item.amount
        // INVISIBLE, unlike GONE, keeps the marker's space, so rows with and without it keep the
        // same layout.
        done.visibility = if (item.doneVisible) View.VISIBLE else View.INVISIBLE
    }
}
