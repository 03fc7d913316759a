/*
 * Decides, for each enabled/error pair, whether to keep, create, recreate or drop the screen-share
 * publisher held in the shared state.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.update
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IVideoCaptureManager
import kotlin.Pair

internal suspend fun ScreenShareOutManager.observePublisherConnection42(
    pair: Pair<Boolean, String?>,
    capturer: IVideoCaptureManager,
) {
    val (enabled, sipError) = pair
    // Only a new error, different from the last recorded one, triggers recreation; the same error
    // repeated does not.
    var needRecreate = sipError != null && sipError != capturerRequest.value
    screenShareState.update { publisher ->
        if (enabled && needRecreate) {
            // Records the error so later emissions carrying it keep this publisher instead of
            // recreating it.
            capturerRequest.value = sipError
            rtcConnectionFactory.createPublisherConnection(
                capturerConfig,
                capturer
            )
        } else if (!enabled || publisher == null) {
            // Disabled gives null; enabled with no publisher creates one; an enabled existing
            // publisher falls through and is kept.
            if (enabled) {
                rtcConnectionFactory.createPublisherConnection(
                    capturerConfig,
                    capturer
                )
            } else null
        } else publisher
    }
}
