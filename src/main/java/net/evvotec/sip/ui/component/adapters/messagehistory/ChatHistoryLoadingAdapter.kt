/*
 * Shows a fixed set of skeleton rows with a shimmer while chat history loads. Each row inflates
 * the skeleton layout. On bind, a shimmer builder for that layout gets bones for the name and
 * preview text and a circular bone for the avatar. It also gets a shimmer color resolved from the
 * bgOverlay theme attribute, and is then enabled.
 */
package net.evvotec.sip.ui.component.adapters.messagehistory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.eudycontreras.boneslibrary.properties.ShapeType
import net.evvotec.sip.R
import net.evvotec.sip.databinding.ListItemViewSkeletonBinding
import net.evvotec.sip.ui.component.util.ContextUtils
import net.evvotec.sip.utils.applyShimmerToViews
import net.evvotec.sip.utils.defaultShimmerCallback

class ChatHistoryLoadingAdapter :
    RecyclerView.Adapter<ChatHistoryLoadingAdapter.ChatHistoryLoadingViewHolder>() {

    /**
     * The count is constant and does not depend on any data, so ten placeholder rows are always
     * shown.
     */
    override fun getItemCount() = 10

    override fun onBindViewHolder(holder: ChatHistoryLoadingViewHolder, position: Int) {
        val skeletonLayout = holder.skeletonLayout
        val builder = defaultShimmerCallback(skeletonLayout)
        builder.applyShimmerToViews(skeletonLayout, R.id.text_name, R.id.text_preview)
        // Avatar placeholder is drawn as a circle
        builder.withBoneBuilder(R.id.image_avatar) {
            it.setShapeType(ShapeType.CIRCULAR)
        }
        // The color is resolved on each bind from the row's own context, so it follows that
        // context's theme.
        val overlayColor = ContextUtils.resolveColorAttr(holder.itemView.context, R.attr.bgOverlay)
        builder.withShimmerBuilder {
            it.setColor(overlayColor)
        }
        // Enabling is called last, after the bone and shimmer settings have been registered on the
        // builder.
        builder.setEnabled(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatHistoryLoadingViewHolder {
        val binding = ListItemViewSkeletonBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ChatHistoryLoadingViewHolder(binding.root)
    }

    /**
     * The root is exposed as a ConstraintLayout because the shimmer builder in onBindViewHolder is
     * created from it.
     */
    class ChatHistoryLoadingViewHolder(
        val skeletonLayout: ConstraintLayout
    ) : RecyclerView.ViewHolder(skeletonLayout)
}
