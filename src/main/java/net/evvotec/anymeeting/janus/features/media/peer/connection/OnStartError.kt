/*
 * Logs a peer start failure, and counts ICE connect errors in handleCount.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.flow.update
import net.evvotec.anymeeting.janus.data.model.errors.RtcPeerException

private suspend fun PeerConnectionBase.onStartError(error: Throwable) {
    // onStateChanged resets this count to 0 once the peer connects.
    if (error is RtcPeerException && error.errorType == RtcPeerException.ErrorType.ICE_CONNECT_ERROR) handleCount.update { count -> count.inc() }
    logger.e("Peer error", error)
}
