/*
 * View binding for base_fragment: a FrameLayout root whose label child is wrapped in its own
 * ErrorLabelBinding. Both inflate overloads end in bind, so the same checks apply however the
 * layout is created.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import bramerex.ru.fitnesskit.R

class BaseFragmentBinding private constructor(
    private val rootView: FrameLayout,
    val label: ErrorLabelBinding
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): BaseFragmentBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BaseFragmentBinding {
            val root = inflater.inflate(R.layout.base_fragment, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): BaseFragmentBinding {
            val id = R.id.label
            // A layout lacking R.id.label fails at once with a NullPointerException naming the
            // missing resource.
            val label = ViewBindings.findChildViewById<View>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // The cast throws ClassCastException unless base_fragment's root is a FrameLayout.
            return BaseFragmentBinding(rootView as FrameLayout, ErrorLabelBinding.bind(label))
        }
    }
}
