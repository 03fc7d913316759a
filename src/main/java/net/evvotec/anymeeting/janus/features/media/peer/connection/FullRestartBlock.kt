package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState

internal suspend fun PeerConnectionSubscriber.fullRestartBlock(scope: CoroutineScope, delayMs: Long) {
    // Failures while waiting or disconnecting are ignored and the reconnect follows; cancellation stops both.
    runCatching {
        delay(delayMs)
        // The state stays CONNECTING through the restart, and joining the job keeps connect from
        // overlapping the disconnect.
        val stateJob = launchStateObserver(scope, RtcPeerState.CONNECTING)
        stateJob.join()
    }.onFailure { if (it is CancellationException) throw it }
    launchMediaObserver(scope)
}
