package net.evvotec.anymeeting.meeting.ui.features.driving.view

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Calls [onRelease] when the finger that started the long press is lifted (or the gesture is
 * cancelled). Touches are not consumed.
 */
class ReleaseFingerListener(private val onRelease: () -> Unit) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            onRelease()
        }
        return false
    }
}
