package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState

/**
 * Performs full peer connection restart after a delay.
 * @param delayMillis: restart delay
 */
internal class PublisherFullRestartAction(
    private val publisher: PeerConnectionPublisher,
    private val delayMillis: Long
) {
    suspend operator fun invoke(scope: CoroutineScope) = with(publisher) {
        // Failures of the delay or of the state change are ignored; the media observer is launched anyway.
        // Cancellation stops both.
        runCatching {
            delay(delayMillis)
            // join() waits for the state observer to finish, so the media observer starts only
            // after the CONNECTING transition ends or fails.
            launchStateObserver(scope, RtcPeerState.CONNECTING).join()
        }.onFailure { if (it is CancellationException) throw it }
        launchMediaObserver(scope)
    }
}
