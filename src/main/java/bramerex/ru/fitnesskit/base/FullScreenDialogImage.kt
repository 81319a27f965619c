/*
 * Dialog fragment showing one image, loaded by Glide from a URL and fit inside a black fullscreen
 * theme; tapping the image closes it.
 */
package bramerex.ru.fitnesskit.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide

class FullScreenDialogImage(private val imageUrl: String = "") : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, because DialogFragment applies
        // setStyle only at that point.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ImageView(requireContext()).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setOnClickListener { dismiss() }
            // Glide.with on the view ties the load to the lifecycle of the screen holding the
            // view.
            Glide.with(this).load(imageUrl).into(this)
        }
}
