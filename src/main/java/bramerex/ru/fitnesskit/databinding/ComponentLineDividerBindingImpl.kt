/*
 * A concrete ComponentLineDividerBinding that only forwards component and root to it.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.View
import androidx.databinding.DataBindingComponent

class ComponentLineDividerBindingImpl(component: DataBindingComponent?, root: View) : ComponentLineDividerBinding(component, root)
