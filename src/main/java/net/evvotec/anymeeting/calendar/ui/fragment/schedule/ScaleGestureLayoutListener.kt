package net.evvotec.anymeeting.calendar.ui.fragment.schedule

import android.view.View
import net.evvotec.anymeeting.meeting.ui.features.screensharein.model.ScaleGestureHelper

/**
 * Layout listener whose [kind] selects the owner; kind 1 is [ScaleGestureHelper]'s zoom targets:
 * when one changes size, the helper fits its zoom to the new size. A move without a size change
 * leaves the zoom alone.
 */
class ScaleGestureLayoutListener(private val target: Any, private val kind: Int) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        if (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) return
        when (kind) {
            1 -> (target as ScaleGestureHelper).onZoomTargetSizeChanged()
        }
    }
}
