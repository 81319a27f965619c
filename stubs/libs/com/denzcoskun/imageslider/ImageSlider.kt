// Stand-in for ImageSlider (com.denzcoskun.imageslider), not the published library: a paging row of images loaded with Glide.
package com.denzcoskun.imageslider

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.denzcoskun.imageslider.constants.ScaleTypes
import com.denzcoskun.imageslider.interfaces.ItemClickListener
import com.denzcoskun.imageslider.models.SlideModel

/** Shows one slide per page in a horizontal RecyclerView that snaps to whole pages. */
class ImageSlider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val slides = ArrayList<SlideModel>()
    private var listener: ItemClickListener? = null
    /**
     * Pages live in a RecyclerView that is child 0 of this view; the published library pages with
     * a ViewPager and adds dot indicators, which this stub lacks.
     */
    private val pager = RecyclerView(context)

    init {
        pager.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(pager)
        pager.adapter = SlideAdapter()
        // Attributes reach only FrameLayout here, so library settings such as auto-cycle and
        // corner radius are ignored.
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Replaces the slides with [list] and shows the first one. */
    fun setImageList(list: List<SlideModel>) {
        slides.clear()
        slides.addAll(list)
        pager.adapter?.notifyDataSetChanged()
        pager.scrollToPosition(0)
    }

    /** [listener] gets the list position of each clicked slide. */
    fun setItemClickListener(listener: ItemClickListener) {
        this.listener = listener
    }

    private inner class SlideAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = slides.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context)
            image.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT
            )
            val holder = object : RecyclerView.ViewHolder(image) {}
            image.setOnClickListener {
                val position = holder.adapterPosition
                if (position != RecyclerView.NO_POSITION) listener?.onItemSelected(position)
            }
            return holder
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val image = holder.itemView as ImageView
            val slide = slides[position]
            image.scaleType = when (slide.scaleType) {
                ScaleTypes.CENTER_INSIDE -> ImageView.ScaleType.CENTER_INSIDE
                ScaleTypes.FIT -> ImageView.ScaleType.FIT_XY
                else -> ImageView.ScaleType.CENTER_CROP
            }
            Glide.with(image).load(slide.imageUrl).into(image)
        }
    }
}
