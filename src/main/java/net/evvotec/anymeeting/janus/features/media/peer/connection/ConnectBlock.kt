/*
 * Marks the subscriber as CONNECTING before any setup runs, then runs the whole connect setup
 * inside handleError.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.CoroutineScope
import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState

internal suspend fun PeerConnectionSubscriber.connectBlock(scope: CoroutineScope) {
    connectionState.value = RtcPeerState.CONNECTING
    handleError {
        connectSetupBlock(scope)
    }
}
