/*
 * A concrete ComponentServicesImageItemBinding that keeps its inherited views and bind unchanged.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.View
import androidx.databinding.DataBindingComponent

class ComponentServicesImageItemBindingImpl(component: DataBindingComponent?, root: View) : ComponentServicesImageItemBinding(component, root)
