/*
 * Handles taps on the mic and edit-mode buttons of ScreenShareOverlayWindow, with the action fixed
 * at construction choosing which.
 */
package net.evvotec.anymeeting.meeting.ui.features.screenshareout.widget

import android.view.View
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.extensions.livedata.valueOrFalse
import net.evvotec.logger.Analytics

internal class ToolbarClickListener(
    private val window: ScreenShareOverlayWindow,
    private val action: ScreenShareOverlayWindow.Action,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            ScreenShareOverlayWindow.Action.MicToggle ->
                window.coroutineScope.launch {
                    // The mute state changes only when mic use is allowed; otherwise the tap does
                    // nothing.
                    if (window.micEnabledStatus.valueOrFalse()) {
                        // Toggles the mute state: true becomes false (unmute), while false or no
                        // value yet becomes true.
                        window.meetingConfigInteractor.setMicrophoneMuted(window.muteStatus.value != true)
                    }
                }
            ScreenShareOverlayWindow.Action.EditModeToggle -> {
                // The flag is flipped first, so the callback and the analytics event both see the
                // new state.
                val editMode = !window.isInEditMode
                window.isInEditMode = editMode
                window.callback.onAnnotationToggled(editMode)

                Analytics.logEvent(
                    if (window.isInEditMode) {
                        "Mobile App - Annotation tool - Enable annotation"
                    } else {
                        "Mobile App - Annotation tool - Disable annotation"
                    }
                ) {
                    putString("user", "sharer")
                }
            }
        }
    }
}
