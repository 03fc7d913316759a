/*
 * Turns a possibly missing conference connection into the lobby screen's state. Each state stream
 * follows the LiveData of the current connection, or an empty MutableLiveData while there is none.
 * joinDeclined and message are read from the join-request state. exitLobbyLock combines the
 * meeting and join-request states, and the fragment also sets it to true on back press.
 */
package net.evvotec.anymeeting.join.ui.lock

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import net.evvotec.anymeeting.common.ui.NavigationTarget
import net.evvotec.anymeeting.extensions.livedata.map
import net.evvotec.anymeeting.extensions.livedata.mapWithState
import net.evvotec.anymeeting.join.ui.lock.livedata.ExitLobbyLockMediator
import net.evvotec.anymeeting.meeting.api.IBinderConferenceConnection
import net.evvotec.anymeeting.meeting.domain.model.JoinRequestState

class LobbyLockViewModel(
    val conferenceService: MutableLiveData<IBinderConferenceConnection?>
) : ViewModel() {

    /**
     * When a connection appears, its join error target is set to JOIN before its join-request
     * state is used; with no connection, an empty MutableLiveData with no value is used, so the
     * derived values stay unset.
     */
    private val joinRequestState = conferenceService.mapWithState {
        val connection = it
        if (connection != null) {
            connection.setJoinErrorTarget(NavigationTarget.JOIN)
            connection.joinRequestState
        } else {
            MutableLiveData()
        }
    }
    /**
     * Same fallback as above: a null connection gives an empty MutableLiveData.
     */
    private val meetingState = conferenceService.mapWithState {
        it?.conferenceState ?: MutableLiveData()
    }

    val joinDeclined: MediatorLiveData<Boolean> = joinRequestState.map {
        val requestState: JoinRequestState = it
        requestState.isRequestDeclined
    }
    /**
     * The fragment writes true into this on back press, in addition to the values derived from the
     * meeting and join-request states.
     */
    val exitLobbyLock = ExitLobbyLockMediator(meetingState, joinRequestState)
    val message = joinRequestState.map {
        val requestState: JoinRequestState = it
        requestState.message
    }
}
