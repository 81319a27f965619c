/*
 * Binds a CategoryItem or ProductItem to a two-text row through safe casts on an Any item, leaving
 * the image to the separate image variant.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.modules.goods.categories_v2.presenter.mapper.CategoryItem
import bramerex.ru.fitnesskit.modules.goods.categories_v2.presenter.mapper.ProductItem

/** A goods row: a category's title, or a product's title and price. */
abstract class ComponentServicesItemBinding(component: DataBindingComponent?, root: View) : ItemBinding<Any>(component, root) {
    private val title: TextView = root.findViewById(R.id.services_title)
    private val price: TextView = root.findViewById(R.id.services_price)

    override fun bind(item: Any) {
        // A category's title is tried first, then a product's; any other object sets null, shown
        // as empty text.
        title.text = (item as? CategoryItem)?.title ?: (item as? ProductItem)?.title
        // Categories get "" here, so a reused row clears a product's old price.
        price.text = (item as? ProductItem)?.price ?: ""
    }
}
