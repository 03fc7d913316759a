/*
 * Picks a retry path from the peer's current state. Disconnected or disposed peers get the media
 * observer relaunched, and any other state schedules a timeout, delayed only after an error.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlin.math.min
import kotlin.math.pow

import kotlinx.coroutines.CoroutineScope

import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState

internal class RetryCommand(
    private val base: PeerConnectionBase
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (base.connectionState.value) {
            RtcPeerState.DISCONNECTED,
            RtcPeerState.DISPOSED ->
                base.launchMediaObserver(scope)
            else -> {
                // exponential back-off after an error, otherwise retry at once
                val delay =
                    if (base.connectionState.value == RtcPeerState.ERROR)
                        // The delay is 2^(counter+1) seconds capped at one minute: counter 0 gives
                        // 2000 ms, and counter 5 would give 64000 but is capped to 60000.
                        min(
                            2.0.pow(base.counter + 1) * 1000.0,
                            60000.0
                        ).toLong()
                    else 0L
                // The counter grows on immediate retries too and is not reset here.
                base.counter++
                base.launchTimeout(scope, delay)
            }
        }
    }
}
