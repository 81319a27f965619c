/*
 * A concrete ComponentSettingItemBinding that forwards component and root and adds no members.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.View
import androidx.databinding.DataBindingComponent

class ComponentSettingItemBindingImpl(component: DataBindingComponent?, root: View) : ComponentSettingItemBinding(component, root)
