/*
 * Holds typed references to the views of the error_label_with_icon layout: the error image, title
 * and text, two buttons and a version label. Both inflate overloads end in bind, which looks up
 * each child by id once and stops at the first one that is missing.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import bramerex.ru.fitnesskit.R

class ErrorLabelWithIconBinding private constructor(
    private val rootView: LinearLayout,
    val imageError: ImageView,
    val textErrorTitle: TextView,
    val textError: TextView,
    val navigateButton: Button,
    val infoButton: ImageView,
    val versionText: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The one-argument form passes no parent, so the root gets no layout params from a
         * container.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ErrorLabelWithIconBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ErrorLabelWithIconBinding {
            // The root is inflated unattached and added by hand, so bind always gets the inflated
            // root. With attachToRoot true, inflate would return the parent instead.
            val root = inflater.inflate(R.layout.error_label_with_icon, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ErrorLabelWithIconBinding {
            // If an id is missing from the layout, bind throws NullPointerException naming that
            // resource.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // The root is cast to LinearLayout, so a different top-level element throws
            // ClassCastException here.
            return ErrorLabelWithIconBinding(
                rootView as LinearLayout,
                find(R.id.image_error),
                find(R.id.text_error_title),
                find(R.id.text_error),
                find(R.id.navigate_button),
                find(R.id.info_button),
                find(R.id.version_text)
            )
        }
    }
}
