package net.evvotec.sip.utils

import android.view.ViewGroup
import androidx.annotation.IdRes
import com.eudycontreras.boneslibrary.framework.skeletons.SkeletonBuilder
import com.eudycontreras.boneslibrary.framework.skeletons.SkeletonDrawable

/**
 * A skeleton over the given view group with the default bone and shimmer look; callers add their
 * bones and enable it.
 */
fun defaultShimmerCallback(view: ViewGroup): SkeletonBuilder = SkeletonDrawable.create(view).build()

/**
 * Every id gets the default bone; no ids adds nothing.
 */
fun SkeletonBuilder.applyShimmerToViews(parent: ViewGroup, @IdRes vararg ids: Int) {
    for (id in ids) {
        withBoneBuilder(id) {}
    }
}
