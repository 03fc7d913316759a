/*
 * Reports on every scroll change whether a view sits at its top edge. A RecyclerView counts as at
 * the top when it can no longer scroll toward its start. Any other view counts as at the top when
 * scrollY is zero.
 */
package net.evvotec.anymeeting.meeting.ui.features.common.backdrop

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class BackdropScrollListener(private val callback: (scrolledToTop: Boolean) -> Unit) :
    View.OnScrollChangeListener {
    /**
     * Resolved on the first RecyclerView event and then kept, so a later change of layout manager
     * or reverse flag is not seen.
     */
    private var scrollDirection: Int? = null

    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (v is RecyclerView) {
            if (scrollDirection == null) {
                val layoutManager = v.layoutManager
                // A reversed layout starts at the bottom, so its top is reached scrolling down
                scrollDirection = if (layoutManager is LinearLayoutManager && layoutManager.reverseLayout) {
                    1
                } else {
                    -1
                }
            }
            // The value is -1 to ask about scrolling up, or 1 to ask about scrolling down for a
            // reversed LinearLayoutManager.
            callback(!v.canScrollVertically(scrollDirection!!))
        } else {
            callback(scrollY == 0)
        }
    }
}
