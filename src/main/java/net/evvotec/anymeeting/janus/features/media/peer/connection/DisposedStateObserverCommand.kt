/*
 * Function object that, given a coroutine scope, asks the peer connection base to launch its state
 * observer for DISPOSED.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.CoroutineScope

import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState

internal class DisposedStateObserverCommand(
    private val base: PeerConnectionBase
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        base.launchStateObserver(scope, RtcPeerState.DISPOSED)
    }
}
