/*
 * Exposes the root itself as the TextView tvText; a root that is not a TextView throws
 * ClassCastException when the binding is built.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent

abstract class ComponentSettingsDebugMenuBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root) {
    val tvText = root as TextView
}
