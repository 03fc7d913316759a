/*
 * Reports a full meeting as a MEETING_FULL error.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

import net.evvotec.anymeeting.janus.data.model.errors.MeetingError
import net.evvotec.anymeeting.janus.data.model.meeting.MeetingFull

internal suspend fun SocketConnectionImpl.onMeetingFull(meetingFull: MeetingFull) {
    // The detail is the MeetingFull's toString text, so its format comes from that class.
    emitMeetingError(MeetingError.Type.MEETING_FULL, meetingFull.toString())
}
