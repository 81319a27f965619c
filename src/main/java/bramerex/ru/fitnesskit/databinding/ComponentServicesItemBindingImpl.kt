/*
 * A concrete ComponentServicesItemBinding that keeps its inherited views and bind unchanged.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.View
import androidx.databinding.DataBindingComponent

class ComponentServicesItemBindingImpl(component: DataBindingComponent?, root: View) : ComponentServicesItemBinding(component, root)
