/*
 * Typed references to more_club_block_view: the club image, name and address, plus the change and
 * contacts containers. inflate always inflates unattached and adds the root to parent only when
 * asked. It then hands the root to bind, which looks up each child once by id.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import bramerex.ru.fitnesskit.R

class MoreClubBlockViewBinding private constructor(
    private val rootView: LinearLayout,
    val clubImage: ImageView,
    val clubName: TextView,
    val clubAddress: TextView,
    val changeContainer: View,
    val contactsContainer: View
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MoreClubBlockViewBinding {
            val root = inflater.inflate(R.layout.more_club_block_view, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The root is cast to LinearLayout, so a layout whose top element is another type throws
         * ClassCastException here.
         */
        @JvmStatic
        fun bind(root: View) = MoreClubBlockViewBinding(root as LinearLayout, root.findViewById(R.id.clubImage),
            root.findViewById(R.id.clubName), root.findViewById(R.id.clubAddress),
            root.findViewById(R.id.changeContainer), root.findViewById(R.id.contactsContainer))
    }
}
