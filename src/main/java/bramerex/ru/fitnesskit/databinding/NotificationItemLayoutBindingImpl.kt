/*
 * A concrete binding with no additions; all behavior comes from NotificationItemLayoutBinding.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.View
import androidx.databinding.DataBindingComponent

class NotificationItemLayoutBindingImpl(component: DataBindingComponent?, root: View) : NotificationItemLayoutBinding(component, root)
