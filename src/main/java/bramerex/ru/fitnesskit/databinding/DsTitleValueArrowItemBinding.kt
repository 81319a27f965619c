/*
 * Declares the title and value text views of a purchased-service row for
 * ClientPurchasedServiceItem, each found once from the root, and leaves bind to the subclass.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.blocks.client_purchased_trainer_services.view.ClientPurchasedServiceItem

abstract class DsTitleValueArrowItemBinding(component: DataBindingComponent?, root: View) : ItemBinding<ClientPurchasedServiceItem>(component, root) {
    val title: TextView = root.findViewById(R.id.title)
    val value: TextView = root.findViewById(R.id.value)
}
