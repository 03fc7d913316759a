/*
 * Returns null when the bandwidth mode is audio-only and the publisher is not local; otherwise
 * returns cameraId unchanged.
 */
package net.evvotec.anymeeting.janus.features.media.video

import net.evvotec.anymeeting.janus.data.model.settings.BandwidthLimitMode

internal object CameraIdSelector {

    operator fun invoke(
        cameraId: String,
        mode: BandwidthLimitMode,
        isLocalPublisher: Boolean
    ): String? = if (mode.isAudioOnly() && !isLocalPublisher) null else cameraId
}
