/*
 * Binds a String item by writing it straight into the root, which must be a TextView.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent

class MembershipCardServiceItemBindingImpl(component: DataBindingComponent?, root: View) : ItemBinding<String>(component, root) {
    override fun bind(item: String) {
        (root as TextView).text = item
    }
}
