/*
 * Inflates or wraps a layout whose FrameLayout root holds a RecyclerView and hands both out.
 * inflate always goes through bind, so every instance's list gets a LinearLayoutManager. The root
 * doubles as the container for an error fragment.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import bramerex.ru.fitnesskit.R

class DefaultFragmentBinding private constructor(
    private val rootView: FrameLayout,
    val recyclerView: RecyclerView
) : ViewBinding {
    /**
     * The same FrameLayout as getRoot, not a separate child, so anything placed here sits over the
     * list.
     */
    val containerForErrorFragment: FrameLayout get() = rootView

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DefaultFragmentBinding {
            // Inflating with attach false still lets the parent supply layout params; attaching is
            // done by hand below.
            val root = inflater.inflate(R.layout.default_fragment, parent, false)
            // With a null parent, attachToParent is ignored and the view stays unattached.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): DefaultFragmentBinding {
            val list = root.findViewById<RecyclerView>(R.id.recyclerView).apply { layoutManager = LinearLayoutManager(root.context) }
            // Throws ClassCastException if the layout root is not a FrameLayout.
            return DefaultFragmentBinding(root as FrameLayout, list)
        }
    }
}
