/*
 * Wraps one time-slot card. The root MaterialCardView doubles as timePickerRootCardItem, and the
 * text view is found inside it once, at construction.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import bramerex.ru.fitnesskit.R
import com.google.android.material.card.MaterialCardView

/** View binding of time_picker_view_item_grey. */
class TimePickerViewItemGreyBinding private constructor(private val rootView: MaterialCardView) : ViewBinding {
    val timePickerRootCardItem: MaterialCardView = rootView
    val timePickerItemText: TextView = rootView.findViewById(R.id.timePickerItemText)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The inflated view is cast to MaterialCardView, so the layout's top element must be one
         * or the cast throws ClassCastException.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            TimePickerViewItemGreyBinding(inflater.inflate(R.layout.time_picker_view_item_grey, parent, attachToParent) as MaterialCardView)
    }
}
