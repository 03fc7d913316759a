/*
 * Restarts ICE by marking the publisher as connecting and then sending a new offer with the ICE
 * restart flag set.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.CoroutineScope
import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState

internal class PublisherIceRestartAction(
    private val publisher: PeerConnectionPublisher
) {
    suspend operator fun invoke(scope: CoroutineScope) = with(publisher) {
        try {
            connectionState.value = RtcPeerState.CONNECTING

            publisher.createOffer(
                scope = scope,
                iceRestart = true,
            )
        } catch (e: Exception) {
            // Any exception from the offer goes to the publisher's error state instead of
            // propagating.
            setError(e)
        }
    }
}
