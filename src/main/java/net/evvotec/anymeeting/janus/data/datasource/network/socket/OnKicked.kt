/*
 * Reports a kick as a KICKED_FROM_MEETING meeting error and passes the optional reason along.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

import net.evvotec.anymeeting.janus.data.model.errors.MeetingError

internal suspend fun SocketConnectionImpl.onKicked(kickReason: String?) {
    emitMeetingError(MeetingError.Type.KICKED_FROM_MEETING, kickReason)
}
