/*
 * A concrete PlainBinding that forwards its constructor arguments and declares no members.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.View
import androidx.databinding.DataBindingComponent

class ComponentKmmHeader2BindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
