/*
 * A concrete ComponentSettingsDebugMenuBinding that adds nothing beyond forwarding component and
 * root.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.View
import androidx.databinding.DataBindingComponent

class ComponentSettingsDebugMenuBindingImpl(component: DataBindingComponent?, root: View) : ComponentSettingsDebugMenuBinding(component, root)
