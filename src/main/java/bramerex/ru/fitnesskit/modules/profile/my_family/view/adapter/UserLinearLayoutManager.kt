/*
 * Lays out children horizontally and rescales each one by its distance from the centre after every
 * layout pass and every horizontal scroll. Cards near the centre keep full size and shrink
 * linearly toward the edges, down to a fixed minimum.
 */
package bramerex.ru.fitnesskit.modules.profile.my_family.view.adapter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.hdodenhof.circleimageview.CircleImageView
import bramerex.ru.fitnesskit.R
import kotlin.math.abs

class UserLinearLayoutManager(context: Context) :
    LinearLayoutManager(context, HORIZONTAL, false) {

    /**
     * At or beyond the shrink distance a child is scaled to 1 − 0.15 = 0.85.
     */
    private val mShrinkAmount =
        0.15f
    /**
     * Fraction of half the width over which scaling goes from 1.0 down to the minimum.
     */
    private val mShrinkDistance =
        0.9f

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        scaleChildElement()
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        return if (orientation == HORIZONTAL) {
            val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
            scaleChildElement()
            scrolled
        } else {
            // When the orientation is not horizontal, no horizontal scroll is consumed.
            0
        }
    }

    // Shrinks each child according to its distance from the horizontal center.
    private fun scaleChildElement() {
        val mid = width / 2.0f
        val d0 = 0.0f
        val d1 =
            mShrinkDistance * mid
        val s0 = 1.0f
        val s1 =
            1.0f - mShrinkAmount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child?.let {

                // Every pass sets each avatar's border width to 0; each child must contain a
                // userImg view, or this call fails on null.
                it.findViewById<CircleImageView>(R.id.userImg).setBorderWidth(0)
                val childMidWidth = (getDecoratedLeft(it) + getDecoratedRight(it)) / 2.0f
                val distanceFromCenter = abs(mid - childMidWidth)
                // Example: width 1000 gives mid 500 and d1 450; a child centred at 275 is 225
                // away, so s = 1 − 0.15 × 225 / 450 = 0.925, and any child 450 or more away gets
                // 0.85.
                val s =
                    s0 + (s1 - s0) * (d1.coerceAtMost(distanceFromCenter) - d0) / (d1 - d0)
                it.scaleX = s
                it.scaleY = s
            }
        }
    }
}
