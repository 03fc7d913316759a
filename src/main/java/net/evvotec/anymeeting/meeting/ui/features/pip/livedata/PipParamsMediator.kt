/*
 * Builds the picture-in-picture parameters, whose remote actions follow the meeting's mic and
 * camera state. Five LiveData sources feed it: host flag, security settings, mic-muted flag, the
 * speaker-view state (read as the camera-muted flag) and the on-hold flag. Any emission from any
 * of them triggers a full rebuild from the current value of all five, so the order of emissions
 * doesn't matter. A mic action is offered only when not on hold and the user is host or may unmute
 * audio. A camera action also needs camera permission.
 */
package net.evvotec.anymeeting.meeting.ui.features.pip.livedata

import android.Manifest
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.util.Rational
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import net.evvotec.anymeeting.extensions.android.hasPermission
import net.evvotec.anymeeting.extensions.livedata.valueOrFalse
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingConfigInteractor
import net.evvotec.anymeeting.meeting.ui.model.ConferenceDataMapper

class PipParamsMediator(
    interactor: IMeetingConfigInteractor,
    private val isOnHold: LiveData<Boolean>,
    private val mapper: ConferenceDataMapper
) : MediatorLiveData<PictureInPictureParams>() {

    private val isHost = interactor.getIsHost()

    private val micMuted = interactor.getMicMuted()

    private val cameraMuted = interactor.getSpeakerViewState()

    private val securitySettings = interactor.getMeetingSecuritySettings()

    /**
     * Every source runs the same full rebuild, so the result always reflects the latest value of
     * each source, whichever one changed.
     */
    init {
        addSource(isHost) { rebuildParams() }
        addSource(securitySettings) { rebuildParams() }
        addSource(micMuted) { rebuildParams() }
        addSource(cameraMuted) { rebuildParams() }
        addSource(isOnHold) { rebuildParams() }
    }

    companion object {
        /**
         * Reads all five sources at call time and replaces the mediator's value with new params,
         * even if the actions are unchanged.
         */
        private fun PipParamsMediator.rebuildParams() {
            val isHost = isHost.valueOrFalse()
            val isMicMuted = micMuted.valueOrFalse()
            val isCamMuted = cameraMuted.valueOrFalse()
            val isOnHold = isOnHold.valueOrFalse()
            val settings = securitySettings.value
            val actions = mutableListOf<RemoteAction>()

            // Example: a non-host whose canUnmuteAudio is false or whose settings are still null
            // gets no mic action, while a host gets one even with no settings loaded; being on
            // hold removes it for everyone.
            if (!isOnHold && (
                    isHost || settings?.canUnmuteAudio == true
                    )
            ) {
                // Offers the opposite of the current state, so a muted mic shows an unmute action.
                if (isMicMuted) {
                    actions.add(
                        mapper.createRemoteAction(
                            R.drawable.ic_meeting_action_mic_on,
                            R.string.title_microphone_unmute,
                            "ACTION_MIC_UNMUTE"
                        )
                    )
                } else {
                    actions.add(
                        mapper.createRemoteAction(
                            R.drawable.ic_meeting_action_mic_off,
                            R.string.title_microphone_mute,
                            "ACTION_MIC_MUTE"
                        )
                    )
                }
            }

            // Permission is read only during a rebuild, so a camera permission granted later shows
            // up only after one of the sources emits.
            val hasCameraPermission = mapper.appContext.hasPermission(Manifest.permission.CAMERA)
            if (!isOnHold && (
                    isHost || (settings?.canUnmuteWebcam == true)
                    ) && hasCameraPermission
            ) {
                // Same toggle rule as the mic, so a muted camera offers an unmute action.
                if (isCamMuted) {
                    actions.add(
                        mapper.createRemoteAction(
                            R.drawable.ic_meeting_action_video_on,
                            R.string.title_camera_unmute,
                            "ACTION_CAM_UNMUTE"
                        )
                    )
                } else {
                    actions.add(
                        mapper.createRemoteAction(
                            R.drawable.ic_meeting_action_video_off,
                            R.string.title_camera_mute,
                            "ACTION_CAM_MUTE"
                        )
                    )
                }
            }

            // If neither block adds an action, the list is empty and the window shows no actions;
            // the 2:1 aspect ratio is fixed.
            val actionsParams = PictureInPictureParams.Builder()
                .setActions(actions)
                .setAspectRatio(Rational(2, 1))
                .build()

            value = actionsParams
        }
    }
}
