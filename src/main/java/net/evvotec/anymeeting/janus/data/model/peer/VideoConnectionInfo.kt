/*
 * Describes one video peer connection: attendee, feed, direction, sink, connection state and
 * enabled flag.
 */
package net.evvotec.anymeeting.janus.data.model.peer

import net.evvotec.anymeeting.janus.data.datasource.webrtc.IVideoProxy

data class VideoConnectionInfo(
    val attendeeId: Long,
    val feedId: Long,
    val isOutgoing: Boolean,
    val videoSink: IVideoProxy?,
    val state: RtcPeerState,
    val isEnabled: Boolean,
    val handleId: Long? = null,
    val width: Int=0,
    val height:Int=0,
    val isCameraLoading:Boolean=false
) {
    companion object
}
