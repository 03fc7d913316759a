package net.evvotec.anymeeting.meeting.ui.service.conference.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.distinctUntilChanged
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.livedata.addEventsSource
import net.evvotec.anymeeting.extensions.livedata.map
import net.evvotec.anymeeting.janus.data.model.settings.MeetingSecuritySettings
import net.evvotec.anymeeting.meeting.domain.model.conference.ConferenceState

/**
 * This is a [MediatorLiveData] that combines the conference, microphone, security settings
 * and screen sharing state into [MeetingStatusData].
 *
 * @param conferenceStateData Conference state data
 * @param micMuteData Mic muted state data
 * @param isHost True if current user is host of the meeting
 *
 * Status data is emitted only once a conference state is known.
 */
class MeetingStatusMediator(
    conferenceStateData: LiveData<ConferenceState>,
    micMuteData: LiveData<Boolean>,
    securitySettingsData: LiveData<MeetingSecuritySettings?>,
    isSharingScreenData: LiveData<Boolean>,
    startScreenShareRequestedEvent: LiveData<Event<Boolean>>,
    private val isHost: Boolean
) : MediatorLiveData<MeetingStatusData>() {

    /**
     * Stays null until the first conference state arrives, so publishStatus emits nothing before
     * then.
     */
    private var conferenceState: ConferenceState? = null
    private var micMuted = true
    private var canUnmuteMic = true
    private var sharingScreen = false
    private var screenShareRequested = false

    private fun publishStatus() {
        conferenceState?.let { currentConferenceState ->
            val needMediaProjectionServiceType = screenShareRequested || sharingScreen
            value = MeetingStatusData(
                currentConferenceState,
                micMuted,
                canUnmuteMic,
                isHost,
                needMediaProjectionServiceType
            )
        }
    }

    init {
        addSource(conferenceStateData.distinctUntilChanged()) {
            conferenceState = it
            publishStatus()
        }
        addSource(micMuteData.distinctUntilChanged()) {
            micMuted = it
            publishStatus()
        }
        // Hosts can always unmute; others need canUnmuteAudio, and missing settings count as not
        // allowed.
        addSource(securitySettingsData.map { isHost || (it?.canUnmuteAudio ?: false) }
            .distinctUntilChanged()) {
            canUnmuteMic = it ?: false
            publishStatus()
        }
        addSource(isSharingScreenData.distinctUntilChanged()) {
            sharingScreen = it ?: false
            // Once sharing starts the request is fulfilled, so it is cleared; when sharing later
            // stops, the projection type is no longer needed.
            if (sharingScreen) {
                screenShareRequested = false
            }
            publishStatus()
        }
        addEventsSource(startScreenShareRequestedEvent) {
            screenShareRequested = it
            publishStatus()
        }
    }
}
