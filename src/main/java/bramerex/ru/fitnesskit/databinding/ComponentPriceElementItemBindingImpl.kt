/*
 * Fills a price row from a CostServicesItem: its title goes to price_title and its price to
 * price_value, each copied as it is. Both views are looked up once at construction and reused on
 * every bind.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.modules.payment.pre_payment.presenter.item.CostServicesItem

class ComponentPriceElementItemBindingImpl(component: DataBindingComponent?, root: View) : ItemBinding<CostServicesItem>(component, root) {
    private val title: TextView = root.findViewById(R.id.price_title)
    private val price: TextView = root.findViewById(R.id.price_value)

    override fun bind(item: CostServicesItem) {
        title.text = item.title
        price.text = item.price
    }
}
