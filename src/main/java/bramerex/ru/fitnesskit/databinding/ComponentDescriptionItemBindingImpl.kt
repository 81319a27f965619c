/*
 * Hands its component and root to PlainBinding and adds no views or bind logic.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.View
import androidx.databinding.DataBindingComponent

class ComponentDescriptionItemBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
