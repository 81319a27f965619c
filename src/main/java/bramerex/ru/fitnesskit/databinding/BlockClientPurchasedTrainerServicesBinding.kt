/*
 * View binding for block_client_purchased_trainer_services that looks up its list and error views
 * in property initializers, so every lookup runs when the constructor does. It offers only
 * inflate, which adds the root to parent only when attachToParent is true and parent is non-null.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import bramerex.ru.fitnesskit.R

/** View binding of block_client_purchased_trainer_services. */
class BlockClientPurchasedTrainerServicesBinding private constructor(private val rootView: View) : ViewBinding {
    val recyclerView: RecyclerView = rootView.findViewById(R.id.recyclerView)
    val LayoutErrorLabelWithIcon: View = rootView.findViewById(R.id.LayoutErrorLabelWithIcon)
    val imageError: ImageView = rootView.findViewById(R.id.imageError)
    val textErrorTitle: TextView = rootView.findViewById(R.id.textErrorTitle)
    val textError: TextView = rootView.findViewById(R.id.textError)

    /**
     * The root is typed as a plain View, so getRoot gives callers no layout-specific type.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = BlockClientPurchasedTrainerServicesBinding(
            inflater.inflate(R.layout.block_client_purchased_trainer_services, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
