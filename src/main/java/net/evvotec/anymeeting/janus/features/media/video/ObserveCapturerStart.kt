/*
 * Starts capture on the given capturer with the supplied config; a null capturer turns the call
 * into a no-op, so nothing is started.
 */
package net.evvotec.anymeeting.janus.features.media.video

import net.evvotec.anymeeting.janus.data.datasource.webrtc.IVideoCaptureManager
import net.evvotec.anymeeting.janus.data.model.peer.CapturerConfig

internal class ObserveCapturerStart {

    suspend operator fun invoke(capturer: IVideoCaptureManager?, config: CapturerConfig) {
        // start camera capture
        capturer?.startCapture(config)
    }

}
