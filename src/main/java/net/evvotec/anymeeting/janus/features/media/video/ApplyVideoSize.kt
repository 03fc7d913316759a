/*
 * Passes the size to the current capture info, skipping it while none exists.
 */
package net.evvotec.anymeeting.janus.features.media.video

import net.evvotec.anymeeting.janus.data.model.peer.VideoSize

internal suspend fun VideoOutManager.applyVideoSize(videoSize: VideoSize) {
    captureInfo.value?.setVideoSize(videoSize)
}
