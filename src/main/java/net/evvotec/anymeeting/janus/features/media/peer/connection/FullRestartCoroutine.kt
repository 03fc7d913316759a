package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState

private suspend fun CoroutineScope.fullRestart(sip: PeerConnectionSip, restartDelay: Long) {
    // A failed delay or reconnect still falls through to the media observer; cancellation stops both
    runCatching {
        // Waits restartDelay milliseconds, then joins the connect observer before media
        // observation starts.
        delay(restartDelay)
        val connect = sip.launchStateObserver(this, RtcPeerState.CONNECTING)
        connect.join()
    }.onFailure { if (it is CancellationException) throw it }
    sip.launchMediaObserver(this)
}
