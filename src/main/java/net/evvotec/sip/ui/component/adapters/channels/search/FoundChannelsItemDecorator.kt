/*
 * Adds top spacing above header rows only, chosen by what comes before them: dp_21 for a header at
 * position 0, dp_11 after a channel row, and dp_37 otherwise. All other rows keep the default
 * offsets.
 */
package net.evvotec.sip.ui.component.adapters.channels.search

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.sip.R

class FoundChannelsItemDecorator(private val context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Each dimension is read once on first use and truncated to whole pixels by toInt.
     */
    private val firstItemTopOffset by lazy { context.resources.getDimension(R.dimen.dp_21) }
    private val defaultTopOffset by lazy { context.resources.getDimension(R.dimen.dp_37) }
    private val afterChannelTopOffset by lazy { context.resources.getDimension(R.dimen.dp_11) }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val viewPosition = parent.getChildAdapterPosition(view)
        // Compares raw view type numbers, which match FoundChannelAdapter's TYPE_HEADER (0) and
        // TYPE_ITEM (2); changing those constants breaks this spacing.
        if (parent.adapter?.getItemViewType(viewPosition) == 0) // ITEM_HEADER
        {
            if (viewPosition == 0) {
                outRect.top = firstItemTopOffset.toInt()
            } else {
                if (parent.adapter?.getItemViewType(viewPosition - 1) == 2) // ITEM_CHANNEL
                {
                    outRect.top = afterChannelTopOffset.toInt()
                } else {
                    outRect.top = defaultTopOffset.toInt()
                }
            }
        }
    }
}
