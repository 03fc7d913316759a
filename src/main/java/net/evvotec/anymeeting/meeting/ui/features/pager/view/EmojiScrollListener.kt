/*
 * Reports a RecyclerView's current horizontal scroll limits to a callback on every scroll change.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmojiScrollListener(private val callback: (BorderLimit) -> Unit)
    : View.OnScrollChangeListener {
    /**
     * One instance is updated and passed on each call, so receivers that keep it will see later
     * changes.
     */
    private val limit = BorderLimit(
        canScrollToLeft = false,
        canScrollToRight = false
    )

    override fun onScrollChange(
        view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int
    ) {
        // Any other view type is ignored; -1 checks leftward scrolling and 1 checks rightward.
        if (view is RecyclerView) {
            limit.canScrollToLeft = view.canScrollHorizontally(-1)
            limit.canScrollToRight = view.canScrollHorizontally(1)
            callback(limit)
        }
    }
}
