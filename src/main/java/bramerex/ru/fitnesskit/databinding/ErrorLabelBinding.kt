/*
 * Wraps a FrameLayout-rooted layout and its required error_label TextView. Both inflate overloads
 * end in bind, which checks that the label exists before building the binding, so any instance
 * always holds a non-null label.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import bramerex.ru.fitnesskit.R

class ErrorLabelBinding private constructor(
    private val rootView: FrameLayout,
    val errorLabel: TextView
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ErrorLabelBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ErrorLabelBinding {
            // Inflated with attach false so the parent still supplies layout params; attaching
            // happens only on the next line.
            val root = inflater.inflate(R.layout.error_label, parent, false)
            // A null parent makes attachToParent a no-op.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ErrorLabelBinding {
            val id = R.id.error_label
            // Searches only the root's direct children, not the root itself or deeper levels.
            val errorLabel = ViewBindings.findChildViewById<TextView>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // Throws ClassCastException if the root is not a FrameLayout, after the label check
            // has passed.
            return ErrorLabelBinding(rootView as FrameLayout, errorLabel)
        }
    }
}
