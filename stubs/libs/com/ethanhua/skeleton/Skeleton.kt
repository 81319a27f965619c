// Stand-in for Skeleton's entry point (com.ethanhua.skeleton), not the published library.
package com.ethanhua.skeleton

import android.view.View

object Skeleton {
    /** Starts a builder for a skeleton that stands in place of [view]. */
    @JvmStatic
    fun bind(view: View): ViewSkeletonScreen.Builder = ViewSkeletonScreen.Builder(view)
}
