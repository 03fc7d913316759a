/*
 * Hosts one VideoGridLayout that fills this frame and keeps it bound to the current
 * VideoGridAdapter. Each adapter data change runs refresh, which saves child positions, rebinds
 * the grid and reports the grid's largest cell size to videoChangeListener. onMeasure reports that
 * size again once the view has real dimensions, and onLayout animates children only for small
 * grids.
 */
package net.evvotec.anymeeting.meeting.ui.features.video.view

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.widget.FrameLayout
import net.evvotec.anymeeting.meeting.ui.features.video.VideoGridAdapter
import net.evvotec.anymeeting.meeting.ui.features.video.model.ViewGroupAnimator

class VideoContainerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        const val defaultIndex = 0
    }

    @set:JvmName("assignVideoChangeListener")
    var videoChangeListener: VideoChangeListener? = null

    private val dataObserver = object : DataSetObserver() {
        override fun onChanged() {
            refresh()
        }
    }

    var adapter: VideoGridAdapter? = null
        set(value) {
            // Order matters: resetGrid runs while field still holds the old adapter, so the old
            // adapter's views are released before the new one is stored.
            field?.unregisterDataSetObserver(dataObserver)
            resetGrid()
            field = value
            value?.registerDataSetObserver(dataObserver)
            refresh()
        }

    private val animator = ViewGroupAnimator(this)

    fun resetGrid() {
        // Views are released only when an adapter is set; with none, the grid is just unbound.
        adapter?.let { adapter ->
            gridLayout.children.forEach { view ->
                VideoGridAdapter.releaseVideoView(view)
            }
        }
        gridLayout.bindAdapter(null)
    }

    private fun refresh() {
        // Saved values are cleared and refilled before the grid is rebound, so they describe the
        // layout as it was before this change.
        animator.savedValues.clear()
        ViewGroupAnimator.recordPositions(this, animator.savedValues)
        adapter?.also { adapter ->
            gridLayout.bindAdapter(adapter)
        } ?: resetGrid()
        videoChangeListener?.onVideoSizeChanged(gridLayout.maxVideoSize)
    }

    private val gridLayout: VideoGridLayout = VideoGridLayout(context, attrs).also {
        this.addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // A null adapter counts as zero items, so this branch also runs for an empty grid; three
        // or more items skip it.
        if ((adapter?.items?.size ?: 0) <= 2) {
            animator.animateChildren(this)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (measuredWidth > 0 && measuredHeight > 0) {
            videoChangeListener?.onVideoSizeChanged(gridLayout.maxVideoSize)
        }
    }

    fun setVideoChangeListener(listener: VideoChangeListener) {
        videoChangeListener = listener
    }
}
