package net.evvotec.anymeeting.meeting.ui.features.driving.view

import android.view.View

class DrivingButtonLongClickListener(
    private val drivingButton: DrivingButton,
) : View.OnLongClickListener {

    /**
     * Does nothing unless muted, yet the long press is still consumed by returning true.
     */
    override fun onLongClick(v: View): Boolean = with(drivingButton) {
        if (isMicMuted) {
            listener?.onButtonLongPressed()

            // When the finger is released, the touch listener is removed and a click is
            // reported if the microphone is no longer muted.
            v.setOnTouchListener(ReleaseFingerListener {
                v.setOnTouchListener(null)
                if (!isMicMuted) {
                    listener?.onButtonClicked()
                }
            })
        }

        // Consuming the long press keeps the view from also reporting a click when the finger
        // lifts.
        true
    }
}
