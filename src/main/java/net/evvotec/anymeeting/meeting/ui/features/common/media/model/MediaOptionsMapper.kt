/*
 * Keeps a fixed list of options and changes their flags in place from meeting state. Each update
 * function finds one option by its numeric id through updateOption and mutates that object. The
 * list itself is never replaced, so readers of options see the new flags only after the matching
 * update call.
 */
package net.evvotec.anymeeting.meeting.ui.features.common.media.model

import android.content.Context
import net.evvotec.anymeeting.janus.data.model.settings.MeetingSecuritySettings
import net.evvotec.anymeeting.meeting.data.model.RemoteConfig
import net.evvotec.anymeeting.meeting.domain.model.conference.FeatureList

/**
 * Holds the context passed in, though no shown method reads it.
 */
class MediaOptionsMapper(val appContext: Context) {
    // Options are looked up by their view id in the update functions below
    val options: List<MediaOption> = listOf(
        MediaOption(
            2131363032,
            2131232425,
            2132017655,
            2132017655,
            2132017655
        ),
        MediaOption(
            2131363028,
            2131232415,
            2132017653,
            2132017653,
            2132017653
        ),
        MediaOption(
            2131363036,
            2131232432,
            2132017382,
            2132017381,
            2132017657
        ),
        MediaOption(
            2131363029,
            2131232421,
            2132017652,
            2132017652,
            2132017652
        ),
        MediaOption(
            2131363033,
            2131231842,
            2132017522,
            2132017522,
            2132017522
        ),
        MediaOption(
            2131363037,
            2131231291,
            2132018889,
            2132018889,
            2132017649
        ),
        MediaOption(
            2131363030,
            2131232422,
            2132018427,
            2132018427,
            2132017648
        ),
        MediaOption(
            2131363035,
            2131232427,
            2132017388,
            2132017390,
            2132017656
        ),
        MediaOption(
            2131363031,
            2131232424,
            2132017353,
            2132017394,
            2132017654
        ),
        MediaOption(
            2131363034,
            2131231995,
            2132017372,
            2132017372,
            2132017651
        ),
        MediaOption(
            2131363038,
            2131231379,
            2132017402,
            2132017402,
            2132017658
        )
    )

    /**
     * Enabled unless a non-host has canUnmuteWebcam set to false; null settings leave it enabled.
     * Turned on only when video is not off and there is no camera error.
     */
    fun updateVideoState(isHost: Boolean, securitySettings: MeetingSecuritySettings?, isVideoTurnedOff: Boolean, isCameraError: Boolean) {
        options.updateOption(2131363028) {
            // Example: isHost false and canUnmuteWebcam false gives isHost || !true, so false; if
            // settings is null, the comparison is false and the option stays enabled.
            isEnabled = isHost || !(securitySettings?.canUnmuteWebcam == false)
            isTurnedOn = !(isVideoTurnedOff || isCameraError)
        }
    }

    fun updateMicState(isHost: Boolean, securitySettings: MeetingSecuritySettings?, isMicTurnedOff: Boolean, isCameraError: Boolean) {
        options.updateOption(2131363032) {
            isEnabled = isHost || !(securitySettings?.canUnmuteAudio == false)
            isTurnedOn = !isMicTurnedOff
            // The activated flag follows the camera error, independent of the on state set above.
            isActivated = isCameraError
        }
    }

    fun updateEmojiState(isEmojiEnabled: Boolean) {
        options.updateOption(2131363029) {
            isEnabled = isEmojiEnabled
        }
    }

    /**
     * Reads the shared remote config on every call, so the result reflects its value at call time.
     */
    fun updateReportState() {
        options.updateOption(2131363034) {
            // An empty string for this key hides the option; any non-empty value shows it.
            isVisible = RemoteConfig.remoteConfig.value.getString("reportProblemBaseUrl").isNotEmpty()
        }
    }

    /**
     * Follows the same host-or-permission rule as the video and mic updates, here using
     * canShareScreenOrVideo.
     */
    fun updateScreenShareState(isHost: Boolean, securitySettings: MeetingSecuritySettings?, hasActiveScreenShare: Boolean) {
        options.updateOption(2131363036) {
            isEnabled = isHost || !(securitySettings?.canShareScreenOrVideo == false)
            isTurnedOn = hasActiveScreenShare
        }
    }

    fun updateInviteState(isInviteButtonEnabled: Boolean) {
        options.updateOption(2131363030) {
            isEnabled = isInviteButtonEnabled
        }
    }

    fun updateLockState(isVisible: Boolean, isLocked: Boolean) {
        options.updateOption(2131363031) {
            // this is needed because the parameter shadows the property; without it the assignment
            // would target the read-only parameter and fail to compile.
            this.isVisible = isVisible
            isTurnedOn = isLocked
        }
    }

    fun updateRecordingState(
        featureList: FeatureList?,
        isHost: Boolean,
        isRecord: Boolean,
        isRecordingEnabled: Boolean
    ) {
        options.updateOption(2131363035) {
            // Visible only for a host when isRecord is false and the feature list reports
            // recording; a null featureList makes the comparison false and hides it.
            isVisible = isHost && !isRecord && featureList?.hasRecording == true
            isTurnedOn = isRecordingEnabled
        }
    }

    /**
     * If no option has the id, firstOrNull returns null and the block is skipped silently. Only
     * the first match is changed if ids repeat.
     */
    private fun List<MediaOption>.updateOption(id: Int, block: MediaOption.() -> Unit) {
        firstOrNull { it.id == id }?.apply(block)
    }
}
