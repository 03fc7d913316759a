/*
 * Clears the shared publisher connection; the capture manager argument is not read.
 */
package net.evvotec.anymeeting.janus.features.media.video

import net.evvotec.anymeeting.janus.data.datasource.webrtc.IVideoCaptureManager

internal class PublisherConnectionClearer(private val manager: VideoOutManager) {

    suspend operator fun invoke(videoCaptureManager: IVideoCaptureManager) {
        manager.publisherConnection.value = null
    }
}
