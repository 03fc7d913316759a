/*
 * Suspends for 300000 ms (five minutes), then logs a warning and emits a MEETING_LOCKED meeting
 * error.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

import kotlinx.coroutines.delay
import net.evvotec.anymeeting.janus.data.model.errors.MeetingError

internal suspend fun SocketConnectionImpl.awaitJoinTimeout() {
    delay(300000L)
    logger.w("Join await timeout. Stop waiting")
    emitMeetingError(MeetingError.Type.MEETING_LOCKED)
}
