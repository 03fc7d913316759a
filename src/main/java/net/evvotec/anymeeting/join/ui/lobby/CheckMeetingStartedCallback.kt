/*
 * Checks, when handed a conference connection, whether the lobby's meeting can be fetched, and
 * writes the outcome back into LobbyViewModel. On success it marks the meeting started, stops
 * loading and cancels the poll. On a JoinMeetingException it either keeps waiting or posts error
 * and alert events.
 */
package net.evvotec.anymeeting.join.ui.lobby

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.common.ui.NavigationTarget
import net.evvotec.anymeeting.extensions.livedata.postEvent
import net.evvotec.anymeeting.extensions.livedata.valueOrFalse
import net.evvotec.anymeeting.meeting.api.IBinderConferenceConnection
import net.evvotec.anymeeting.meeting.domain.model.JoinMeetingException

internal class CheckMeetingStartedCallback(
    private val model: LobbyViewModel
) : (IBinderConferenceConnection) -> Unit {

    override fun invoke(service: IBinderConferenceConnection) {
        // With no joinData set, nothing is checked.
        model.joinData?.let { joinData ->
            model.viewModelScope.launch {
                try {
                    service.getMeetingInfo(joinData.meetingIdentifier)
                    // Read before posting true, so meetingStartedEvent fires only on the first
                    // false-to-true change.
                    val statusChanged = !model.meetingStarted.valueOrFalse()
                    model.meetingStarted.postValue(true)
                    if (statusChanged) {
                        model.meetingStartedEvent.postEvent(true)
                    }
                    model.loading.postValue(false)
                    model.joinJob?.cancel()
                } catch (e: JoinMeetingException) {
                    val args = model.dataMapper.getJoinErrorArgs(e.meetingError)
                    // A non-null result keeps the meeting marked not started, and the poll carries
                    // on retrying.
                    if (args != null) {
                        model.meetingStarted.postValue(false)
                    } else {
                        model.errorEvent.postEvent(model.dataMapper.getNoInternetMessage(e))
                        // The poll is stopped only when an alert is produced; otherwise it keeps
                        // retrying after the error message.
                        model.dataMapper.createAlertMessage(e, NavigationTarget.JOIN)?.let {
                            model.alertEvent.postEvent(it)
                            model.joinJob?.cancel()
                        }
                    }
                }
            }
        }
    }

}
