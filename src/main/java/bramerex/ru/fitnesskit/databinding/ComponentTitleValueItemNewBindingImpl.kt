/*
 * Adds nothing to PlainBinding; it only forwards the component and root view.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.View
import androidx.databinding.DataBindingComponent

class ComponentTitleValueItemNewBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
