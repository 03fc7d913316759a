/*
 * Acts on host lock info. If join requests are allowed, the connection is marked ready. Otherwise
 * it reports MEETING_LOCKED_AND_DECLINED.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

import net.evvotec.anymeeting.janus.data.model.errors.MeetingError
import net.evvotec.anymeeting.janus.data.model.settings.LockHostInfo

internal suspend fun SocketConnectionImpl.onLockHostInfo(lockHostInfo: LockHostInfo) {
    if (lockHostInfo.allowJoinRequests) {
        isReady.value = true
    } else {
        // isReady is left unchanged on refusal.
        emitMeetingError(MeetingError.Type.MEETING_LOCKED_AND_DECLINED)
    }
}
