/*
 * Writes a RentaRoom's title into the root, which must be a TextView. A null title becomes empty
 * text, so a recycled row never keeps an old title.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.main.model.entity.RentaRoom

class RoomListItemBindingImpl(component: DataBindingComponent?, root: View) : ItemBinding<RentaRoom>(component, root) {
    override fun bind(item: RentaRoom) {
        (root as TextView).text = item.roomTitle ?: ""
    }
}
