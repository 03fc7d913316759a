package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.flow.onEach
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IRtcPeer
import net.evvotec.anymeeting.janus.data.model.janus.PluginData
import net.evvotec.anymeeting.janus.util.toListWithDelay

/**
 * Maps ICE candidates from an IRtcPeer into Janus trickle messages and forwards them
 * to the Janus server via the provided SocketConnection.
 *
 * - Collects ICE candidates from peer.observer.iceCandidates as lists via toListWithDelay
 * - Converts non-completed candidates to Janus Candidate model and groups them into a TrickleGroup
 * - Sends the trickle group if it contains any candidates
 * - If at least one completed candidate exists, sends a TrickleComplete message
 *
 * @property pluginData Janus plugin data to be attached to outgoing trickle messages
 * @property connection SocketConnection used to route messages to the Janus server
 */
class IceCandidatesPeerMapper(
    private val pluginData: PluginData,
    private val connection: SocketConnection
) {

    /**
     * Returns a cold flow, so nothing is routed until it is collected. A single sender instance is
     * built per invoke. Every batch from toListWithDelay goes to it, which routes at most one
     * group and one completion message.
     */
    operator fun invoke(peer: IRtcPeer) =
        peer.observer.iceCandidates.toListWithDelay().onEach(
            CollectIceCandidatesSender(
                pluginData = pluginData,
                connection = connection
            )::invoke
        )
}
