/*
 * Derives simpler flows from the publisher's capturer and video streams: whether a source exists,
 * the connection state, and capture updates without transient states.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import net.evvotec.anymeeting.janus.data.model.peer.CapturerConfig
import net.evvotec.anymeeting.janus.data.model.peer.CapturerState
import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState
import net.evvotec.anymeeting.janus.data.model.peer.VideoCaptureInfo

internal fun Flow<CapturerConfig?>.hasSourceFlow(): Flow<Boolean> = map {
    // A null config counts as having no source.
    it != null && it.hasSource()
}

internal fun PeerConnectionPublisher.connectionStateFlow(): Flow<RtcPeerState> =
    videoData.map { it.state }

/**
 * Updates in PROGRESS state are dropped, so downstream code sees only settled capture states.
 */
internal fun Flow<VideoCaptureInfo>.excludeCameraInProgress(): Flow<VideoCaptureInfo> =
    filter { it.state != CapturerState.PROGRESS }
