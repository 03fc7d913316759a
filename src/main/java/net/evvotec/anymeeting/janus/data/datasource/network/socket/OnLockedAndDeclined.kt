/*
 * Reports a refused join to a locked meeting as MEETING_LOCKED_AND_DECLINED, with no extra detail.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

import net.evvotec.anymeeting.janus.data.model.errors.MeetingError

internal suspend fun SocketConnectionImpl.onLockedAndDeclined() {
    emitMeetingError(MeetingError.Type.MEETING_LOCKED_AND_DECLINED)
}
