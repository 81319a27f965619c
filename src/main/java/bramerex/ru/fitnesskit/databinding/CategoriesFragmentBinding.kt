/*
 * View binding for categories_fragment: a LinearLayout root with children for progress, search,
 * the coach list and banners. inflate adds the root to parent only when attachToParent is true and
 * parent is non-null. bind then casts the root and looks up each child by id.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.ui.SearchView
import com.denzcoskun.imageslider.ImageSlider

class CategoriesFragmentBinding private constructor(
    private val rootView: LinearLayout,
    val progressBar: View,
    val searchView: SearchView,
    val coachRecyclerView: RecyclerView,
    val bannerContainer: View,
    val imageSlider: ImageSlider,
    val singleBanner: ImageView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CategoriesFragmentBinding {
            val root = inflater.inflate(R.layout.categories_fragment, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View) = CategoriesFragmentBinding(
            root as LinearLayout, root.findViewById(R.id.progressBar), root.findViewById(R.id.searchView),
            root.findViewById(R.id.coachRecyclerView), root.findViewById(R.id.bannerContainer),
            root.findViewById(R.id.imageSlider), root.findViewById(R.id.singleBanner)
        )
    }
}
