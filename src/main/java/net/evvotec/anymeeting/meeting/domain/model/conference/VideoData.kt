/*
 * Holds one attendee's video render state: identity and avatar, feed id and sink, flags for
 * outgoing, connected, switching and enabled, peer state, frame size and camera facing.
 */
package net.evvotec.anymeeting.meeting.domain.model.conference

import android.util.Size
import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.capture.models.VideoProxy
import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState

data class VideoData(
  val attendeeId: Long,
  val attendeeName: String?,
  val avatarUrl: String?,
  val videoFeedId: Long?,
  val isOutgoing: Boolean,
  val videoSink: VideoProxy?,
  val isConnected: Boolean,
  val isFeedSwitching: Boolean,
  val isEnabled: Boolean,
  val state: RtcPeerState,
  val frameSize: Size?,
  val isFrontFacing: Boolean?
)
