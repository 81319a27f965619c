/*
 * Both fields are found by id in the constructor, so inflate, the only way to build this binding,
 * does the single lookup pass.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import bramerex.ru.fitnesskit.R

/** View binding of time_picker_screen_new. */
class TimePickerScreenNewBinding private constructor(private val rootView: View) : ViewBinding {
    val timePickerScreenRv: RecyclerView = rootView.findViewById(R.id.timePickerScreenRv)
    val noSlotsText: TextView = rootView.findViewById(R.id.noSlotsText)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The layout is inflated unattached and then added to parent when asked. The binding
         * therefore always wraps the inflated view, never the parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            TimePickerScreenNewBinding(inflater.inflate(R.layout.time_picker_screen_new, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
