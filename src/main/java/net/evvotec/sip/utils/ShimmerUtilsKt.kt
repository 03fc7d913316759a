package net.evvotec.sip.utils

import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import com.eudycontreras.boneslibrary.framework.skeletons.SkeletonBuilder

private val defaultShimmerCallback: ShimmerBuilder.() -> Unit = {
    shader = SiberShimmer()
    gradientMaskShape = Shapes.ROUND
}

/**
 * Nested views get a callback built from getShimmer(view); otherwise the shared default callback
 * is returned.
 */
private val shimmerBuilderFactory: (View, Boolean) -> (ShimmerBuilder.() -> Unit) =
    { view, nested ->
        if (nested) {
            {
                +getShimmer(view)
            }
        } else {
            defaultShimmerCallback
        }
    }

/**
 * Every id gets the non-nested default shimmer; no ids adds nothing.
 */
fun SkeletonBuilder.applyShimmerToViews(parent: ViewGroup, @IdRes vararg ids: Int) {
    for (id in ids) {
        g(id, shimmerBuilderFactory(parent, false))
    }
}
