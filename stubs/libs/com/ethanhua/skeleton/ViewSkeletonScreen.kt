// Stand-in for Skeleton's ViewSkeletonScreen (com.ethanhua.skeleton), not the published library; no shimmer is drawn.
package com.ethanhua.skeleton

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Shows the inflated skeleton layout in [view]'s place in its parent (same index and layout params) on show, [view]
 * staying there hidden so that it can still be found and filled; hide removes the skeleton and shows [view] again.
 * A view without a parent ViewGroup is left alone.
 */
class ViewSkeletonScreen private constructor(builder: Builder) : SkeletonScreen {
    private val view: View = builder.view
    private val layoutRes: Int = builder.layoutRes
    private var skeletonView: View? = null
    private var viewVisibility = View.VISIBLE

    override fun show() {
        if (skeletonView != null || layoutRes == 0) return
        val parent = view.parent as? ViewGroup ?: return
        val skeleton = LayoutInflater.from(view.context).inflate(layoutRes, parent, false)
        parent.addView(skeleton, parent.indexOfChild(view), view.layoutParams)
        viewVisibility = view.visibility
        view.visibility = View.GONE
        skeletonView = skeleton
    }

    override fun hide() {
        val skeleton = skeletonView ?: return
        skeletonView = null
        (skeleton.parent as? ViewGroup)?.removeView(skeleton)
        view.visibility = viewVisibility
    }

    /** Collects the settings; shimmer, color, angle and duration are only kept. */
    class Builder(internal val view: View) {
        internal var layoutRes: Int = 0
        internal var shimmer: Boolean = true
        internal var color: Int = 0
        internal var angle: Int = 0
        internal var duration: Int = 0

        fun load(layoutRes: Int): Builder = apply { this.layoutRes = layoutRes }
        fun shimmer(shimmer: Boolean): Builder = apply { this.shimmer = shimmer }
        fun color(color: Int): Builder = apply { this.color = color }
        fun angle(angle: Int): Builder = apply { this.angle = angle }
        fun duration(duration: Int): Builder = apply { this.duration = duration }

        /** Builds the screen and shows it. */
        fun show(): ViewSkeletonScreen = ViewSkeletonScreen(this).apply { show() }
    }
}
