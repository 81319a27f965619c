/*
 * Binds an ImageTitleItem to a manager row. The title and subtitle go into text views, and Glide
 * loads the image URL into the image view.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.ui.components.items.ImageTitleItem
import com.bumptech.glide.Glide

class SurgutComponentPersonalManagerItemViewBindingImpl(component: DataBindingComponent?, root: View) : ItemBinding<ImageTitleItem>(component, root) {
    private val image: ImageView = root.findViewById(R.id.managerImage)
    private val name: TextView = root.findViewById(R.id.managerName)
    private val subtitle: TextView = root.findViewById(R.id.managerSubtitle)

    override fun bind(item: ImageTitleItem) {
        name.text = item.title
        subtitle.text = item.subtitle
        // Glide.with(image) ties the request to the view's lifecycle. The placeholder shows until
        // the image loads, and circleCrop makes the picture round.
        Glide.with(image).load(item.imageUrl).placeholder(R.drawable.avatar_placeholder).circleCrop().into(image)
    }
}
