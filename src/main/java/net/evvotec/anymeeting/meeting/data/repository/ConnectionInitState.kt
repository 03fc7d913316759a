/*
 * Returns true only when isReady is set and the SIP peer state reports itself connected.
 */
package net.evvotec.anymeeting.meeting.data.repository

import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState
import net.evvotec.anymeeting.meeting.data.model.mapper.ApiDataMapper

internal fun ApiDataMapper.isConnectionInitState(
    isReady: Boolean,
    sipState: RtcPeerState,
): Boolean {
    return isReady && sipState.isConnected()
}
