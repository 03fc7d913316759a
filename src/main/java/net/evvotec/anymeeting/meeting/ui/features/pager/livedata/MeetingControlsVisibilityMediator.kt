/*
 * Combines fullscreen, reconnecting, pending-action and on-hold sources into one visibility flag:
 * each source callback caches its latest value in a field, then recomputes. The result is true
 * only while all four cached flags are false, and is set through setDistinctValue.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import net.evvotec.anymeeting.extensions.livedata.setDistinctValue

class MeetingControlsVisibilityMediator(
    fullscreenMediator: MeetingFullscreenMediator,
    reconnectingData: MediatorLiveData<Boolean>,
    pendingActionData: MutableLiveData<Boolean>,
    isOnHold: LiveData<Boolean>
) : MediatorLiveData<Boolean>() {

    /**
     * These start false, so a source that has not emitted yet counts as not hiding the controls.
     */
    var isFullscreen: Boolean = false
    var isReconnecting: Boolean = false
    var isPendingAction: Boolean = false
    var isOnHold: Boolean = false

    init {
        addSource(fullscreenMediator) { isFullscreen = it; updateVisibility(this) }
        addSource(reconnectingData) { isReconnecting = it; updateVisibility(this) }
        addSource(pendingActionData) { isPendingAction = it; updateVisibility(this) }
        // The constructor parameter isOnHold shadows the field here, so this.isOnHold names the
        // field.
        addSource(isOnHold) { this.isOnHold = it; updateVisibility(this) }
    }

    // Controls are visible only while none of the hiding conditions holds
    private fun updateVisibility(mediator: MeetingControlsVisibilityMediator) {
        mediator.setDistinctValue(
            !isFullscreen &&
                    !isReconnecting &&
                    !isPendingAction &&
                    !isOnHold
        )
    }
}
