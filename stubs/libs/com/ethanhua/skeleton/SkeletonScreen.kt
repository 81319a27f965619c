// Stand-in for Skeleton's SkeletonScreen (com.ethanhua.skeleton), not the published library.
package com.ethanhua.skeleton

/** A placeholder shown over some content while it loads. */
interface SkeletonScreen {
    fun show()
    fun hide()
}
