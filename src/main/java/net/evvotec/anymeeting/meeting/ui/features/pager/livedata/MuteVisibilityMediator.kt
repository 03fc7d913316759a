/*
 * Decides whether the mute indicator is shown. Each of the four sources stores its latest value in
 * a field and recomputes, so the result is true only while fullscreen and muted, not on hold, and
 * with interactionBlocked false.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class MuteVisibilityMediator(
    fullscreen: MeetingFullscreenMediator,
    muteData: LiveData<Boolean>,
    isOnHold: LiveData<Boolean>,
    interactionBlocked: MediatorLiveData<Boolean>
) :
    MediatorLiveData<Boolean>() {

    private var fullscreen = false
    private var muted = false
    private var onHold = false
    private var dataPresent = false

    init {
        addSource(fullscreen) {
            this.fullscreen = it
            updateVisibility()
        }
        addSource(muteData) {
            this.muted = it
            updateVisibility()
        }
        addSource(isOnHold) {
            this.onHold = it
            updateVisibility()
        }
        addSource(interactionBlocked) {
            this.dataPresent = it
            updateVisibility()
        }
    }

    /**
     * No value is set until some source emits, and any field not yet reported counts as false.
     */
    private fun updateVisibility() {
        value = fullscreen && muted && !onHold && !dataPresent
    }
}
