/*
 * Exposes a settings row's text, checkbox, toggle and description views, each found once from the
 * root. There is no bind, so callers write these views directly, and updateBackground is also left
 * for callers to invoke.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import bramerex.ru.fitnesskit.R

abstract class ComponentSettingItemBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root) {
    val settingsText: TextView = root.findViewById(R.id.settingsText)
    /**
     * Kept as a plain View, so callers get only View members unless they cast it themselves.
     */
    val settingsCheckbox: View = root.findViewById(R.id.settingsCheckbox)
    val toggle: CompoundButton = root.findViewById(R.id.toggle)
    val settingsDesc: TextView = root.findViewById(R.id.settingsDesc)

    /** The row is drawn on the list's background, whatever a recycled row had. */
    fun updateBackground() = root.setBackgroundResource(R.color.white)
}
