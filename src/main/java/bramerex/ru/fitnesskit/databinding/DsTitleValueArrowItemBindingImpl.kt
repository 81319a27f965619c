/*
 * Fills the inherited title and value views from a ClientPurchasedServiceItem, showing the
 * service's title and a duration line built from a string resource.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.blocks.client_purchased_trainer_services.view.ClientPurchasedServiceItem

class DsTitleValueArrowItemBindingImpl(component: DataBindingComponent?, root: View) : DsTitleValueArrowItemBinding(component, root) {
    override fun bind(item: ClientPurchasedServiceItem) {
        title.text = item.service.title
        // The duration is formatted through the service_duration_minutes resource, so its wording
        // and placement come from that string's format.
        value.text = root.context.getString(R.string.service_duration_minutes, item.service.duration)
    }
}
