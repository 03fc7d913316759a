/*
 * Backs the attendee list screen by exposing interactor streams as LiveData and forwarding user
 * actions to IAttendeeInteractor. Some streams are reshaped on the way out: chat state becomes a
 * list, invited attendees are sorted, the mediator's size becomes the screen title, and camera
 * state is negated. Each action runs as a coroutine in viewModelScope, so it ends when the
 * ViewModel is cleared and no result comes back to the caller. Permission alerts go out through
 * alertMessage wrapped in Event. The mute check reads meetingSecuritySettings.value directly, so
 * it sees only the last value that LiveData holds.
 */
package net.evvotec.anymeeting.meeting.ui.features.attendeelist

import net.evvotec.anymeeting.common.ui.dialog.EditTextDialogData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.common.ui.dialog.AlertMessage
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.livedata.map
import net.evvotec.anymeeting.extensions.livedata.postEvent
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.meeting.domain.interactors.attendee.IAttendeeInteractor
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingConfigInteractor
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingInteractor
import net.evvotec.anymeeting.meeting.domain.model.attendee.AttendeeJoinRequest
import net.evvotec.anymeeting.meeting.ui.features.attendeelist.model.AttendeeListMediator
import net.evvotec.anymeeting.meeting.ui.model.AttendeeComparator
import net.evvotec.anymeeting.meeting.ui.model.ConferenceDataMapper

class AttendeeViewModel(
    val attendeeInteractor: IAttendeeInteractor,
    meetingInteractor: IMeetingInteractor,
    meetingConfigInteractor: IMeetingConfigInteractor,
    conferenceDataMapper: ConferenceDataMapper
) : ViewModel() {

    val alertMessage = MutableLiveData<Event<AlertMessage>>()
    val events = MutableLiveData<Event<AlertMessage>>()

    val joinRequests = attendeeInteractor.getAttendeeJoinRequests()

    /**
     * Built from the mapper, the chat state turned into a list, and raised hands. screenTitle
     * takes its count from this mediator's size.
     */
    val attendeeListMediator = AttendeeListMediator(
        conferenceDataMapper,
        meetingInteractor.getChatState().map { it.toList() },
        meetingInteractor.getRaisedHands()
    )

    val invitedAttendees = attendeeInteractor.getInvitedAttendees().map {
        it.sortedWith(AttendeeComparator(0))
    }

    val screenTitle = attendeeListMediator.map {
        val size = it.size
        // Zero or any non-positive size picks the title without a count. With 4 attendees, for
        // example, the second string is used with the argument "4".
        if (size <= 0) StringResourceWrapper(2132018882)
        else StringResourceWrapper(2132018883, size.toString())
    }

    /**
     * True whenever the camera state is false, and false whenever it is true.
     */
    val attendeeActionsEnabled = meetingConfigInteractor.getCameraState().map { !it }

    val meetingSecuritySettings = meetingConfigInteractor.getMeetingSecuritySettings()

    @JvmField
    var micMuted: Boolean = false

    /**
     * Holds the text until sendJoinMessage reports success.
     */
    var pendingJoinMessage: String? = null

    val editTextDialogEvents = MutableLiveData<Event<EditTextDialogData>>()

    /**
     * Set from the mute confirmation's "do not ask again" box; while false every mute asks first.
     */
    var muteAllowed: Boolean = false

    fun doDeclineAll(forbidRequests: Boolean) {
        viewModelScope.launch { attendeeInteractor.declineAllJoinRequests(forbidRequests) }
    }

    fun doSendJoinMessage(message: String) {
        viewModelScope.launch {
            // Only a true result clears pendingJoinMessage. A false result or a thrown exception
            // leaves the text in place.
            if (attendeeInteractor.sendJoinMessage(message)) {
                pendingJoinMessage = null
            }
        }
    }

    fun onAcceptAllClick() {
        viewModelScope.launch { attendeeInteractor.acceptAllJoinRequests() }
    }

    fun onJoinAccept(request: AttendeeJoinRequest) {
        // A null request id is sent as an empty string, together with the request's email.
        viewModelScope.launch { attendeeInteractor.acceptJoinRequest(request.id.orEmpty(), request.email) }
    }

    fun onJoinDecline(request: AttendeeJoinRequest) {
        viewModelScope.launch { attendeeInteractor.declineJoinRequest(request.id.orEmpty(), request.email) }
    }

    fun muteAttendee(id: String) {
        // Non-hosts may only mute others when the meeting settings allow it
        if (!attendeeInteractor.isHost() && meetingSecuritySettings.value?.canMuteOthers == false) {
            showPermissionAlert()
        } else {
            viewModelScope.launch { attendeeInteractor.muteAttendee(id) }
        }
    }

    fun setMicMuted(muted: Boolean) {
        viewModelScope.launch { attendeeInteractor.setJoinRequestsEnabled(muted) }
    }

    fun kickAttendee(id: String) {
        viewModelScope.launch { attendeeInteractor.kickAttendee(id) }
    }

    /**
     * Used by muteAttendee when a non-host is refused. The accept button uses the platform OK
     * string.
     */
    fun showPermissionAlert() {
        alertMessage.postEvent(
            AlertMessage(
                title = 2132017793,
                message = 2132017794,
                acceptButton = android.R.string.ok
            )
        )
    }
}
