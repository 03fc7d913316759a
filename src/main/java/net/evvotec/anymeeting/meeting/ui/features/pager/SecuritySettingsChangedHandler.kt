/*
 * Reacts to changed meeting security settings. For a non-host, it finds whether audio or video is
 * restricted while still on, posts one matching security-restrictions notification, then mutes the
 * microphone and calls setCamera(null) on background coroutines. Hosts are never restricted; null
 * settings deny both permissions.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.janus.data.model.settings.MeetingSecuritySettings
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.MeetingNotification

internal class SecuritySettingsChangedHandler(private val viewModel: PagerMeetingViewModel) :
    Function1<MeetingSecuritySettings?, Unit> {

    override fun invoke(meetingSecuritySettings: MeetingSecuritySettings?) {
        val interactor = viewModel.meetingConfigInteractor
        // Example: a non-host gets canUnmuteAudio false and canUnmuteWebcam true, with the mic
        // value false. Audio is restricted and still on while video is not, so only the
        // audio-muted notification is sent and only the microphone is muted.
        val audioAllowed = interactor.isHost() || meetingSecuritySettings?.canUnmuteAudio == true
        val isMicMuted = viewModel.isMicMuted
        // Audio is restricted for this attendee while the microphone is still on.
        val canMuteAudio = !audioAllowed && isMicMuted.value == false
        val videoAllowed = interactor.isHost() || meetingSecuritySettings?.canUnmuteWebcam == true
        val isVideoMuted = viewModel.videoMuteMediator
        // Video is restricted for this attendee while the camera is still on.
        val canMuteVideo = !videoAllowed && isVideoMuted.value == false

        val mediator = viewModel.notificationsMediator
        // At most one notification is sent, and the combined audio-and-video message takes
        // precedence over the single ones.
        val notification = if (canMuteAudio && canMuteVideo) {
            MeetingNotification(MeetingNotification.Type.SECURITY_RESTRICTIONS, StringResourceWrapper(R.string.call_restrictions_audio_video_muted))
        } else if (canMuteVideo) {
            MeetingNotification(MeetingNotification.Type.SECURITY_RESTRICTIONS, StringResourceWrapper(R.string.call_restrictions_video_muted))
        } else if (canMuteAudio) {
            MeetingNotification(MeetingNotification.Type.SECURITY_RESTRICTIONS, StringResourceWrapper(R.string.call_restrictions_audio_muted))
        } else {
            null
        }
        if (notification != null) {
            mediator.processNotification(notification)
        }
        // Repeats the canMuteAudio test; a null isMicMuted value counts as not on, so nothing is
        // changed.
        if (!interactor.isHost() && meetingSecuritySettings?.canUnmuteAudio != true && isMicMuted.value == false) {
            // Runs on the IO dispatcher in viewModelScope, so the call leaves the main thread and
            // is cancelled when the view model is cleared.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.meetingConfigInteractor.setMicrophoneMuted(true)
            }
        }
        if (!interactor.isHost() && meetingSecuritySettings?.canUnmuteWebcam != true && isVideoMuted.value == false) {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.meetingConfigInteractor.setCamera(null)
            }
        }
    }
}
