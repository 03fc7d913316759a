/*
 * Combines the conference state and the join request state into a Boolean flag that becomes true
 * once both have values, the request is neither declined nor waiting, and the conference is IDLE
 * or CLOSED. updateLockState only ever sets true, so the flag is never reset to false here.
 */
package net.evvotec.anymeeting.join.ui.lock.livedata

import androidx.lifecycle.MediatorLiveData

import net.evvotec.anymeeting.meeting.domain.model.JoinRequestState
import net.evvotec.anymeeting.meeting.domain.model.conference.ConferenceState

class ExitLobbyLockMediator(
    val conferenceState: MediatorLiveData<ConferenceState>,
    val joinRequestState: MediatorLiveData<JoinRequestState>
) : MediatorLiveData<Boolean>() {

    init {
        addSource(conferenceState) { updateLockState() }
        addSource(joinRequestState) { updateLockState() }
    }

    private fun updateLockState() {
        // Nothing is emitted until both sources hold a non-null value.
        val conferenceStateValue = conferenceState.value ?: return
        val requestStateValue = joinRequestState.value ?: return
        if (!requestStateValue.isRequestDeclined &&
            !requestStateValue.isWaiting &&
            conferenceStateValue in listOf(ConferenceState.IDLE, ConferenceState.CLOSED)
        ) {
            value = true
        }
    }
}
