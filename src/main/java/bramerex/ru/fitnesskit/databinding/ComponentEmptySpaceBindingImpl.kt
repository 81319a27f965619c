/*
 * Sets the root's minimum height from an EmptySpaceItem, scaled by screen density.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import bramerex.ru.fitnesskit.ui.components.items.EmptySpaceItem

class ComponentEmptySpaceBindingImpl(component: DataBindingComponent?, root: View) : ItemBinding<EmptySpaceItem>(component, root) {
    override fun bind(item: EmptySpaceItem) {
        // With height 16 and density 2.0 the minimum is 32 px; toInt drops any fraction, so 16 at
        // 1.5 density gives 24.
        root.minimumHeight = (item.height * root.resources.displayMetrics.density).toInt()
    }
}
