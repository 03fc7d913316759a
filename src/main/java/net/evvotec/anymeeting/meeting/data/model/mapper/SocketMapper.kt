/*
 * Turns WebRTC video connection info into VideoData for the meeting domain. One path adds the
 * attendee's display name and avatar. The other path adds an outgoing flag and reports the video
 * as not connected while bandwidth is limited to audio only. Both paths copy the feed fields,
 * treat SWITCHING as loading, and keep a size only when both dimensions are positive.
 */
package net.evvotec.anymeeting.meeting.data.model.mapper

import android.util.Size
import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.capture.models.VideoProxy
import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState
import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo
import net.evvotec.anymeeting.janus.data.model.settings.BandwidthLimitMode
import net.evvotec.anymeeting.meeting.domain.model.attendee.Attendee
import net.evvotec.anymeeting.meeting.domain.model.conference.VideoData

object SocketMapper {

    /**
     * Only these two states count as connected, so SWITCHING or any other state gives a false
     * connected flag.
     */
    private val connectedStates = arrayOf(RtcPeerState.CONNECTED, RtcPeerState.RECONNECTED)

    /**
     * Keeps input order; a non-null info always maps to a VideoData, so no entries are dropped.
     */
    fun toVideoDataList(data: Collection<VideoConnectionInfo>, attendees: Collection<Attendee>?): ArrayList<VideoData> =
        data.mapNotNullTo(ArrayList()) { info -> toVideoDataWithAttendee(info, attendees) }

    fun toVideoDataWithAttendee(data: VideoConnectionInfo?, attendees: Collection<Attendee>?) =
        data?.run {
            // Matches on the string form of attendeeId, so 42 matches "42"; with null attendees or
            // no match, the name and avatar are empty strings.
            val attendee = attendees?.firstOrNull { attendee -> attendee.attendantId == attendeeId.toString() }
            // Size is kept only if both sides are positive, so 640x0 gives null; the last argument
            // is left null on this path.
            VideoData(
                attendeeId,
                attendee?.displayName ?: "",
                attendee?.avatarUrl ?: "",
                feedId,
                isOutgoing,
                videoSink as? VideoProxy,
                connectedStates.contains(state),
                isCameraLoading || state == RtcPeerState.SWITCHING,
                isEnabled,
                state,
                if (width > 0 && height > 0) Size(width, height) else null,
                null
            )
        }

    fun toVideoDataWithLimit(data: VideoConnectionInfo?, isOutgoing: Boolean?, bandwidthLimitMode: BandwidthLimitMode) =
        data?.run {
            // A null isOutgoing discards the whole result even when data is present; when set, it
            // is passed last, separate from the info's own isOutgoing.
            if (isOutgoing == null) null
            else {
                VideoData(
                    attendeeId,
                    "",
                    "",
                    feedId,
                    this.isOutgoing,
                    videoSink as? VideoProxy,
                    state in connectedStates && !bandwidthLimitMode.isAudioOnly(),
                    isCameraLoading || state == RtcPeerState.SWITCHING,
                    isEnabled,
                    state,
                    if (width > 0 && height > 0) Size(width, height) else null,
                    isOutgoing
                )
            }
        }

    /**
     * Returns pubId when includeCurrent is true, otherwise only for a non-blank pressedId that
     * differs from it; pubId "a" with pressedId "a" and includeCurrent false gives "".
     */
    fun emptyIfRedundant(pubId: String?, pressedId: String?, includeCurrent: Boolean) =
        if (includeCurrent || (pressedId != null && pressedId.isNotBlank() && pubId != pressedId)) pubId else ""
}
