/*
 * Adds top spacing above section headers in the found-channels list and leaves every other row
 * without offsets. The gap depends on what comes before the header: small at the very top, big
 * after a channel row, and medium after anything else.
 */
package net.evvotec.sip.ui.adapters.channels.search

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.serverdata.ringscape.R

class FoundChannelsItemDecorator(private val context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Each dimension is resolved on first use and kept as a float, then truncated to whole pixels
     * when applied.
     */
    private val paddingSmall by lazy { context.resources.getDimension(R.dimen.size_8dp) }
    private val paddingMedium by lazy { context.resources.getDimension(R.dimen.size_12dp) }
    private val paddingBig by lazy { context.resources.getDimension(R.dimen.size_24dp) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val viewType = parent.adapter?.getItemViewType(position)
        when(viewType) {
            FoundChannelAdapter.ITYPE_HEADER -> {
                if (position == 0) {
                    outRect.top = paddingSmall.toInt()
                } else {
                    // Example: a header at position 5 that follows a channel row at 4 gets
                    // size_24dp. After a footer, another header or a placeholder, it gets
                    // size_12dp.
                    val parentViewType = parent.adapter?.getItemViewType(position - 1)
                    if (parentViewType == null || parentViewType != FoundChannelAdapter.ITYPE_CHANNEL) {
                        outRect.top = paddingMedium.toInt()
                    } else {
                        outRect.top = paddingBig.toInt()
                    }
                }
            }
        }
    }

}
