/*
 * Binds a HeaderItem2 exactly as ComponentHeaderItem2BindingImpl does, copying its title into
 * header_title under whatever root it is given.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.ui.components.items.HeaderItem2

class ComponentHeaderItem3BindingImpl(component: DataBindingComponent?, root: View) : ItemBinding<HeaderItem2>(component, root) {
    private val title: TextView = root.findViewById(R.id.header_title)

    override fun bind(item: HeaderItem2) {
        title.text = item.title
    }
}
