/*
 * Declares the icon, title and arrow views of an IconTitleItem row, each found once from the root,
 * and leaves bind to a subclass, which fills them.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.ui.components.items.IconTitleItem

abstract class ComponentIconTitleItemBinding(component: DataBindingComponent?, root: View) : ItemBinding<IconTitleItem>(component, root) {
    val icon: ImageView = root.findViewById(R.id.icon)
    val title: TextView = root.findViewById(R.id.title)
    val arrow: View = root.findViewById(R.id.arrow)
}
