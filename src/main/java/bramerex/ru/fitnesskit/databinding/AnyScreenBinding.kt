/*
 * View binding for any_screen: a LinearLayout root holding a blocks container and a DefaultButton
 * submit button. inflate adds the root to parent only when attachToParent is true and parent is
 * non-null. bind then casts the root, throwing ClassCastException if it is not a LinearLayout, and
 * looks up both children by id.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.ui.DefaultButton

class AnyScreenBinding private constructor(
    private val rootView: LinearLayout,
    val blocksContainer: LinearLayout,
    val submitButton: DefaultButton
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AnyScreenBinding {
            val root = inflater.inflate(R.layout.any_screen, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View) = AnyScreenBinding(root as LinearLayout, root.findViewById(R.id.blocksContainer), root.findViewById(R.id.submitButton))
    }
}
