/*
 * Fills the inherited icon, title and arrow views from an IconTitleItem, using its icon as a
 * drawable resource id.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import bramerex.ru.fitnesskit.ui.components.items.IconTitleItem

class ComponentIconTitleItemBindingImpl(component: DataBindingComponent?, root: View) : ComponentIconTitleItemBinding(component, root) {
    override fun bind(item: IconTitleItem) {
        icon.setImageResource(item.icon)
        title.text = item.title
        // GONE, unlike INVISIBLE, also frees the arrow's space in the layout.
        arrow.visibility = if (item.arrow) View.VISIBLE else View.GONE
    }
}
