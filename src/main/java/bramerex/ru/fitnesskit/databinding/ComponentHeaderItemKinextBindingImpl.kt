/*
 * Forwards the data binding component and root view to PlainBinding and adds nothing more.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.View
import androidx.databinding.DataBindingComponent

class ComponentHeaderItemKinextBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
