/*
 * Turns ViewPager2 scroll callbacks into paired visible and hidden events per page. It tracks the
 * settled page and the neighbour exposed while dragging, and reports pages on or off through
 * onPageVisibilityChange, which only logs unless overridden. As a lifecycle observer it also
 * re-reports the selected page on start and stop.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager2.widget.ViewPager2
import net.evvotec.logger.LoggerFactory

abstract class PageVisibilityChangeListener : ViewPager2.OnPageChangeCallback(), LifecycleObserver {

    private val logger = LoggerFactory.createLogger("PageVisibilityChangeListener", "UI")
    /**
     * Neighbour page exposed during the current drag, or -1 when none is exposed.
     */
    private var visiblePage: Int = NO_PAGE_SELECTED
    /**
     * Page where the pager last settled at offset 0, or -1 until the first settle. This is a
     * public, writable property.
     */
    var selectedPage: Int = NO_PAGE_SELECTED

    final override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // A nonzero offset means a drag or settle is in progress, and position is the left one of
        // the two visible pages.
        if (positionOffset > 0) {
            // If the left page is the selected one, position + 1 is appearing. For example, with
            // selected 2 and offset 0.3, page 3 is reported visible once, and any other exposed
            // neighbour is hidden first.
            if (position == selectedPage) {
                val nextPosition = position + 1
                if (visiblePage != nextPosition) {
                    if (visiblePage >= 0) {
                        onPageVisibilityChange(visiblePage, visibility = false)
                    }
                    onPageVisibilityChange(nextPosition, visibility = true)
                    visiblePage = nextPosition
                }
            } else if (visiblePage != position) {
                if (visiblePage >= 0) {
                    onPageVisibilityChange(visiblePage, visibility = false)
                }
                onPageVisibilityChange(position, visibility = true)
                visiblePage = position
            }
        } else {
            // Offset 0 is a settle. A new page hides the old selected page, shows the new one and
            // hides any different exposed neighbour. The same page hides a neighbour that peeked
            // and snapped back. Both fields are then reset.
            when {
                selectedPage < 0 ->
                    onPageVisibilityChange(position, visibility = true)
                selectedPage != position -> {
                    onPageVisibilityChange(selectedPage, visibility = false)
                    onPageVisibilityChange(position, visibility = true)
                    if (visiblePage != position && visiblePage >= 0) {
                        onPageVisibilityChange(visiblePage, visibility = false)
                    }
                }
                visiblePage >= 0 ->
                    onPageVisibilityChange(visiblePage, visibility = false)
            }
            selectedPage = position
            visiblePage = NO_PAGE_SELECTED
        }
    }

    open fun onPageVisibilityChange(pageNumber: Int, visibility: Boolean) {
        logger.v("onPageVisibilityChange: $pageNumber, visibility = $visibility")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        if (selectedPage >= 0) {
            onPageVisibilityChange(selectedPage, visibility = true)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        if (selectedPage >= 0) {
            onPageVisibilityChange(selectedPage, visibility = false)
        }
    }

    companion object {
        private const val NO_PAGE_SELECTED = -1
    }
}
