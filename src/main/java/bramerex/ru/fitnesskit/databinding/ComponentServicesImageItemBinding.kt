/*
 * Binds either a CategoryItem or a ProductItem to one tile through safe casts, since the item type
 * is Any. A category supplies a title and image, a product supplies a title, price and image, and
 * any other object leaves every field blank.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.modules.goods.categories_v2.presenter.mapper.CategoryItem
import bramerex.ru.fitnesskit.modules.goods.categories_v2.presenter.mapper.ProductItem
import com.bumptech.glide.Glide

/** A goods tile: the row's picture, title and price. */
abstract class ComponentServicesImageItemBinding(component: DataBindingComponent?, root: View) : ItemBinding<Any>(component, root) {
    private val title: TextView = root.findViewById(R.id.services_title)
    private val price: TextView = root.findViewById(R.id.services_price)
    private val image: ImageView = root.findViewById(R.id.ivFkClubItem)

    override fun bind(item: Any) {
        // A category's title is tried first, then a product's; for any other object the text is
        // null, which a TextView shows as empty.
        title.text = (item as? CategoryItem)?.title ?: (item as? ProductItem)?.title
        // Only products carry a price, so categories get "" and a reused tile loses a product's
        // old price.
        price.text = (item as? ProductItem)?.price ?: ""
        val url = (item as? CategoryItem)?.image ?: (item as? ProductItem)?.image ?: ""
        // An empty URL starts no Glide request at all.
        if (url.isNotEmpty()) Glide.with(image).load(url).into(image)
    }
}
