/*
 * A RecyclerView that consumes none of its own touch events, because onTouchEvent returns false,
 * while its child views still receive touches through normal dispatch. It is paired with a grid
 * layout manager that refuses scrolling in both directions, so the list behaves as fixed,
 * non-scrollable content.
 */
package net.evvotec.anymeeting.calendar.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewNotFocusable @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    RecyclerView(context, attrs, defStyleAttr) {

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return false
    }

    class LayoutManagerNoScroll(
        context: Context,
        spanCount: Int,
        orientation: Int
    ) : GridLayoutManager(context, spanCount, orientation, false) {
        override fun canScrollVertically(): Boolean {
            return false
        }
        override fun canScrollHorizontally(): Boolean {
            return false
        }
    }
}
