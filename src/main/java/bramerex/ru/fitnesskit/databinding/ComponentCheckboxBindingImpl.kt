/*
 * Concrete PlainBinding for the checkbox component, declaring nothing further.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.View
import androidx.databinding.DataBindingComponent

class ComponentCheckboxBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
