/*
 * Builds a flow that recomputes publisher eligibility from session, capturer config and socket
 * errors.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IVideoCaptureManager

private fun ScreenShareOutManager.observePublisherConnection4(
    capturer: IVideoCaptureManager,
) = combine(
    sessionStarted,
    capturerConfig,
    socketConnection.errors,
    this::mapPublisherEnabled
).onEach {
        // combine waits until each source has emitted once; after that, every change re-runs this,
        // which may create, recreate or drop the publisher.
        observePublisherConnection42(it, capturer)
    }
