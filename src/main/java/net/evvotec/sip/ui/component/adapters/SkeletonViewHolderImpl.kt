/*
 * Builds a shimmer skeleton over the parent view. The number text and initials get shimmer bones,
 * the avatar gets a circular bone, and the shimmer is tinted with the theme's colorOnPrimary
 * color.
 */
package net.evvotec.sip.ui.component.adapters

import android.view.ViewGroup
import com.eudycontreras.boneslibrary.framework.skeletons.SkeletonBuilder
import com.eudycontreras.boneslibrary.properties.ShapeType
import net.evvotec.sip.R
import net.evvotec.sip.ui.component.util.ContextUtils
import net.evvotec.sip.utils.applyShimmerToViews
import net.evvotec.sip.utils.defaultShimmerCallback

class SkeletonViewHolderImpl<T>(private val parent: ViewGroup) : ISkeletonViewHolder<T> {

    /**
     * The item is not read. The skeleton depends only on the parent's view ids.
     */
    override fun bindSkeleton(item: T) {
        val builder: SkeletonBuilder = defaultShimmerCallback(parent)
        builder.applyShimmerToViews(parent, R.id.callNumberText, R.id.callInitials)

        // The avatar bone is drawn as a circle.
        val shapeType = ShapeType.CIRCULAR
        builder.withBoneBuilder(R.id.callAvatar) {
            it.setShapeType(shapeType)
        }

        // Resolved from the parent's context, so the tint follows the current theme.
        val color = ContextUtils.resolveColorAttr(parent.context, R.attr.colorOnPrimary)
        builder.withShimmerBuilder {
            it.setColor(color)
        }
        // Enabled only after every bone and shimmer setting is applied.
        builder.setEnabled(true)
    }
}
