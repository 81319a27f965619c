/*
 * View binding for banner_block_layout: a FrameLayout root holding a single ImageView banner and
 * an ImageSlider. inflate inflates without attaching and adds the root to parent only when asked
 * and parent is non-null. bind then casts the root and looks up both children by id; a root that
 * is not a FrameLayout throws ClassCastException.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import bramerex.ru.fitnesskit.R
import com.denzcoskun.imageslider.ImageSlider

class BannerBlockLayoutBinding private constructor(
    private val rootView: FrameLayout,
    val singleBanner: ImageView,
    val imageSlider: ImageSlider
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BannerBlockLayoutBinding {
            val root = inflater.inflate(R.layout.banner_block_layout, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View) = BannerBlockLayoutBinding(root as FrameLayout, root.findViewById(R.id.singleBanner), root.findViewById(R.id.imageSlider))
    }
}
