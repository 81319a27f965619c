/*
 * Shows a TotalSumItem's sum in the total_sum text view, copying the value as it is; the view is
 * found once at construction.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.modules.payment.pre_payment.presenter.item.TotalSumItem

class ComponentTotalSumItemBindingImpl(component: DataBindingComponent?, root: View) : ItemBinding<TotalSumItem>(component, root) {
    private val sum: TextView = root.findViewById(R.id.total_sum)

    override fun bind(item: TotalSumItem) {
        sum.text = item.sum
    }
}
