/*
 * Typed references to select_club_screen: the club RecyclerView, two text views and the contacts
 * button. inflate always inflates unattached, adds the root to parent only when attachToParent is
 * true, and then passes that root to bind.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import bramerex.ru.fitnesskit.R

class SelectClubScreenBinding private constructor(private val rootView: View,
    val clubListView: RecyclerView, val textView2: TextView, val textView9: TextView, val clubsContactsButton: View) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SelectClubScreenBinding {
            val root = inflater.inflate(R.layout.select_club_screen, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The root is kept as a plain View with no cast, so any top-level element is accepted.
         * Each child is looked up by id exactly once.
         */
        @JvmStatic
        fun bind(rootView: View): SelectClubScreenBinding = SelectClubScreenBinding(rootView,
            rootView.findViewById(R.id.clubListView), rootView.findViewById(R.id.textView2), rootView.findViewById(R.id.textView9),
            rootView.findViewById(R.id.clubsContactsButton))
    }
}
