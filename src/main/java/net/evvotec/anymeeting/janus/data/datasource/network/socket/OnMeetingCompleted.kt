/*
 * Reports a finished meeting as a MEETING_COMPLETED error and passes the optional meeting id
 * along.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

import net.evvotec.anymeeting.janus.data.model.errors.MeetingError

internal suspend fun SocketConnectionImpl.onMeetingCompleted(meetingId: String?) {
    emitMeetingError(MeetingError.Type.MEETING_COMPLETED, meetingId)
}
