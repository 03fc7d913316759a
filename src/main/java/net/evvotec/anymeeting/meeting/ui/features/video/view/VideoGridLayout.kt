/*
 * Arranges a list of video views into a near-square grid of horizontal row layouts stacked
 * vertically. bindAdapter syncs the children list with the adapter's items, reusing existing views
 * and releasing surplus ones. It then calls layoutGrid, which picks rows and columns from the
 * child count and the measured aspect, adds or drops rows, moves each view into its slot and
 * computes maxVideoSize. onMeasure reruns layoutGrid whenever the measured size changes.
 */
package net.evvotec.anymeeting.meeting.ui.features.video.view

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import net.evvotec.anymeeting.meeting.ui.features.video.VideoGridAdapter
import kotlin.math.ceil
import kotlin.math.pow
import kotlin.math.roundToInt

class VideoGridLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var adapter: VideoGridAdapter? = null

    private var rowCount: Int = 0

    private var columnCount: Int = 0

    private val rowParams = LayoutParams(
        LayoutParams.MATCH_PARENT, 0, 1.0F
    )

    private var cellParams = LayoutParams(
        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0F
    )

    private val rows = ArrayList<LinearLayout>()

    /**
     * Counts the children list, not ViewGroup children, which here are only the row layouts.
     */
    private val actualChildCount get() = children.size

    val children = ArrayList<View>()

    var maxVideoSize = Size(0, 0)

    init {
        orientation = VERTICAL
    }

    private fun layoutGrid() {
        // Example: 5 views give closestSqrt round(2.24)=2 and oppositeSqrt ceil(5/2)=3, so 2 rows
        // by 3 columns in landscape and 3 rows by 2 columns otherwise. With 0 views, 0/0 is NaN,
        // which converts to 0, so no rows remain.
        val closestSqrt = (actualChildCount.toDouble().pow(0.5)).roundToInt()
        val oppositeSqrt = ceil(actualChildCount.toDouble() / closestSqrt).toInt()

        if (measuredHeight < measuredWidth) {
            rowCount = closestSqrt
            columnCount = oppositeSqrt
        } else if (actualChildCount <= 3) {
            rowCount = actualChildCount
            columnCount = 1
        } else {
            rowCount = oppositeSqrt
            columnCount = closestSqrt
        }
        // With several columns and a known width, each cell gets a fixed width, e.g. 1080/3 = 360
        // px; otherwise a single cell fills its row by weight.
        cellParams = if (columnCount > 1 && measuredWidth > 0) {
            LayoutParams(
                measuredWidth / columnCount, LayoutParams.MATCH_PARENT
            )
        } else {
            LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0F
            )
        }
        val rowsRequired = rows.size - rowCount
        if (rowsRequired < 0) {
            var requiredCount = rowsRequired * -1
            while (requiredCount > 0) {
                LinearLayout(context).also {
                    it.orientation = HORIZONTAL
                    it.gravity = Gravity.CENTER
                    this.addView(it, LayoutParams(rowParams))
                }.also {
                    rows.add(it)
                }
                --requiredCount
            }
        } else {
            // Surplus rows are taken from the end and emptied, so their views can be placed in the
            // remaining rows below.
            var removeCount = rowsRequired
            while (removeCount > 0) {
                val removeAt = rows.removeAt(rows.size - 1)
                removeAt.removeAllViews()
                removeView(removeAt)
                --removeCount
            }
        }
        this.children.forEachIndexed { index: Int, childView: View ->
            val rowPos = index / columnCount
            val row = rows[rowPos]
            val indexOfChild: Int = row.indexOfChild(childView)
            // A view outside its target row is first detached from whatever LinearLayout holds it,
            // because a view can have only one parent.
            if (indexOfChild < 0) {
                val parentView = (childView.parent as? LinearLayout)
                parentView?.removeView(childView)
                row.addView(childView, index % columnCount, LayoutParams(cellParams))
            } else {
                val childParams = childView.layoutParams
                if (childParams == null || childParams.width != cellParams.width) {
                    childView.layoutParams = LayoutParams(cellParams)
                }
            }
            // Controls are shown only for views in the last row.
            adapter?.let { adapter ->
                VideoGridAdapter.setControlsVisible(childView, rowPos == rowCount - 1)
            }
        }
        // Example: 1080x1920 with 3 rows and 2 columns gives 540x640.
        maxVideoSize = if (columnCount > 0 && rowCount > 0) {
            Size(measuredWidth / columnCount, measuredHeight / rowCount)
        } else {
            Size(0, 0)
        }
    }

    internal fun bindAdapter(adapter: VideoGridAdapter?) {
        this.adapter = adapter

        if (adapter != null) {
            for (i in 0 until adapter.items.size) {
                // Existing children are passed to getView for reuse and stay in the list; a
                // returned view is appended only when no child exists at that index.
                val oldView = children.getOrNull(i)
                val newView = adapter.getView(i, oldView, this)
                if (oldView == null) {
                    children.add(newView)
                }
            }
            // Children beyond the item count are removed from the end, detached from every row and
            // released.
            for (i in children.size - 1 downTo adapter.items.size) {
                val removeView = children[i]
                children.remove(removeView)
                rows.forEach {
                    it.removeView(removeView)
                }
                VideoGridAdapter.releaseVideoView(removeView)
            }
        } else {
            // Views are not detached here; layoutGrid then sees zero views, drops every row and
            // empties each one.
            children.clear()
        }
        layoutGrid()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The previous pass's sizes are read before super.onMeasure overwrites them.
        val measuredHeight = measuredHeight
        val measuredWidth = measuredWidth
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if ((measuredHeight != this.measuredHeight || measuredWidth != this.measuredWidth)) {
            layoutGrid()
        }
    }
}
