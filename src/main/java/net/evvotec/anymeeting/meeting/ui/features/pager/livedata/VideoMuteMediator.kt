/*
 * Emits true when outgoing video is muted or disabled. Both sources compute the same OR, so
 * whichever one changes last sets the value.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import net.evvotec.anymeeting.extensions.livedata.valueOrFalse

class VideoMuteMediator(
    private val isVideoOutMuted: LiveData<Boolean>,
    private val isOutgoingVideoDisabled: LiveData<Boolean>
) : MediatorLiveData<Boolean>() {

    init {
        addSource(isVideoOutMuted) { value = isVideoOutMuted.valueOrFalse() || isOutgoingVideoDisabled.valueOrFalse() }
        addSource(isOutgoingVideoDisabled) { value = isVideoOutMuted.valueOrFalse() || isOutgoingVideoDisabled.valueOrFalse() }
    }
}
