/*
 * Emits true whenever meetingLocked emits anything or connectingVisibility emits false; it never
 * emits false and holds no value before either fires.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class LockEnableMediator(
    meetingLocked: LiveData<Boolean>,
    connectingVisibility: LiveData<Boolean>
) : MediatorLiveData<Boolean>() {

    init {
        addSource(meetingLocked) { value = true }
        addSource(connectingVisibility) { if (!it) value = true }
    }
}
