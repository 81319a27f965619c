/*
 * Fills a rented-service row from a UserRentalServiceEntity: the service title and a details line
 * built from the room title and start date.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.blocks.user_rent_services.model.entity.UserRentalServiceEntity

class ComponentRentServiceItemLayoutBindingImpl(component: DataBindingComponent?, root: View) : ItemBinding<UserRentalServiceEntity>(component, root) {
    private val title: TextView = root.findViewById(R.id.rent_service_title)
    private val details: TextView = root.findViewById(R.id.rent_service_details)

    override fun bind(item: UserRentalServiceEntity) {
        // A missing service or title gives an empty title, so a reused row never keeps an old one.
        title.text = item.service?.serviceTitle ?: ""
        // Null parts are dropped before joining: room "Hall 2" with start "18:00" gives "Hall 2,
        // 18:00", no room gives "18:00", and both null give "".
        details.text = listOfNotNull(item.room?.title, item.startDate).joinToString(", ")
    }
}
