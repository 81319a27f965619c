/*
 * Fills a profile header from a ProfileItem2: the name and subtitle are set as text, and the
 * avatar is loaded from the item's image URL with Glide.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.ui.components.items.ProfileItem2
import com.bumptech.glide.Glide

class ComponentProfileView2BindingImpl(component: DataBindingComponent?, root: View) : ItemBinding<ProfileItem2>(component, root) {
    private val avatar: ImageView = root.findViewById(R.id.avatar)
    private val name: TextView = root.findViewById(R.id.profileName)
    private val subtitle: TextView = root.findViewById(R.id.profileSubtitle)

    override fun bind(item: ProfileItem2) {
        name.text = item.name
        subtitle.text = item.subtitle
        // Glide shows avatar_placeholder until the image arrives and crops the result to a circle;
        // with(avatar) ties the request to the view's lifecycle, and into(avatar) replaces any
        // earlier request on a reused view.
        Glide.with(avatar).load(item.imageUrl).placeholder(R.drawable.avatar_placeholder).circleCrop().into(avatar)
    }
}
