/*
 * Builds the outgoing VideoConnectionInfo for this publisher from its configuration and the latest
 * capture data. Each content type offsets the attendee's feed id by a different multiple of
 * AttendeeMapper.ID_LIMIT.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import net.evvotec.anymeeting.janus.data.model.attendee.ContentType
import net.evvotec.anymeeting.janus.data.model.mapper.AttendeeMapper
import net.evvotec.anymeeting.janus.data.model.peer.CapturerState
import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState
import net.evvotec.anymeeting.janus.data.model.peer.VideoCaptureInfo
import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo

private const val MULTIPLIER_SCREEN = 1

private const val MULTIPLIER_FILESHARE = 2

internal fun PeerConnectionPublisher.toVideoConnectionInfo(
    state: RtcPeerState,
    isEnabled: Boolean,
    info: VideoCaptureInfo?,
    handleId: Long?
): VideoConnectionInfo {
    val attendeeId = configuration.attendantInfo.feedId
    val contentType = configuration.contentType
    // For example, with attendee feed id 7, no content type gives 7, FILESHARE gives ID_LIMIT*2+7,
    // and any other type gives ID_LIMIT*1+7.
    val id = when (contentType) {
        null -> attendeeId
        ContentType.FILESHARE -> AttendeeMapper.ID_LIMIT * MULTIPLIER_FILESHARE + attendeeId
        else -> AttendeeMapper.ID_LIMIT * MULTIPLIER_SCREEN + attendeeId
    }

    val videoSync = info?.videoSync
    // A disabled publisher is reported as DISPOSED, whatever the peer's actual state is.
    val newState = if (!isEnabled) {
        RtcPeerState.DISPOSED
    } else {
        state
    }

    // Without capture info, the sink is null, width and height are 0, and camera loading is false.
    return VideoConnectionInfo(
        attendeeId = attendeeId,
        feedId = id,
        isOutgoing = true,
        videoSink = videoSync,
        state = newState,
        isEnabled = isEnabled,
        handleId = handleId,
        width = info?.width ?: 0,
        height = info?.height ?: 0,
        isCameraLoading = info?.state == CapturerState.PROGRESS
    )
}
