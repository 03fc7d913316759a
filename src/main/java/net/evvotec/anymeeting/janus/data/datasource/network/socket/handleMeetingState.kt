/*
 * Stores each incoming MeetingState in meetingState and also reports the ENDING state as a
 * completed-meeting error.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

import net.evvotec.anymeeting.janus.data.model.connection.MeetingState
import net.evvotec.anymeeting.janus.data.model.errors.MeetingError

internal suspend fun SocketConnectionImpl.handleMeetingState(state: MeetingState) {
    meetingState.value = state
    // The state is always stored first, and only ENDING raises the error.
    if (state == MeetingState.ENDING)
        emitMeetingError(MeetingError.Type.MEETING_COMPLETED, meetingState = state)
}
