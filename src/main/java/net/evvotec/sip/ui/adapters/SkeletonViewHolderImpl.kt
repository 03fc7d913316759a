/*
 * Turns a container into a shimmering loading placeholder: the name and details views shimmer, the
 * avatar becomes a circular bone, and the shimmer colour comes from the current theme.
 */
package net.evvotec.sip.ui.adapters

import android.view.ViewGroup
import com.eudycontreras.boneslibrary.framework.skeletons.SkeletonBuilder
import com.eudycontreras.boneslibrary.properties.ShapeType
import net.serverdata.ringscape.R
import net.evvotec.sip.ui.util.ContextUtils
import net.evvotec.sip.utils.applyShimmerToViews
import net.evvotec.sip.utils.defaultShimmerCallback

class SkeletonViewHolderImpl<T>(
    private val container: ViewGroup
) : ISkeletonViewHolder<T> {

    /**
     * The item is ignored; each call builds a fresh skeleton on the container and enables it last,
     * after every shape and colour is set.
     */
    override fun bind(item: T?) {
        val builder: SkeletonBuilder = defaultShimmerCallback(container)
        builder.applyShimmerToViews(container, R.id.name, R.id.details)
        builder.withBoneBuilder(R.id.avatar) { it.setShapeType(ShapeType.CIRCULAR) }

        builder.withShimmerBuilder {
            it.setColor(
                ContextUtils.resolveThemeColor(container.context, R.attr.mobBgPrimary)
            )
        }
        builder.setEnabled(true)
    }

}
