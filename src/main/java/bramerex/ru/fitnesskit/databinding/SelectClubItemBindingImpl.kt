/*
 * Fills a club row from a ClubItem. Its image value is passed to setImageResource as a drawable
 * resource id, and its name and address go to two text views. All three views are found once, when
 * the binding is built.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.modules.selectclub.presenter.ClubItem

class SelectClubItemBindingImpl(component: DataBindingComponent?, root: View) : ItemBinding<ClubItem>(component, root) {
    private val icon: ImageView = root.findViewById(R.id.club_item_icon)
    private val name: TextView = root.findViewById(R.id.club_item_name)
    private val address: TextView = root.findViewById(R.id.club_item_address)

    override fun bind(item: ClubItem) {
        icon.setImageResource(item.image)
        name.text = item.name
        address.text = item.address
    }
}
