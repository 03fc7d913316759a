/*
 * Turns Janus trickle events for one handle into a cold flow: on collection it clears the replay
 * cache of peerConnection.recentEvents, then copies each received event's candidate into
 * recentEvents.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import net.evvotec.anymeeting.janus.data.datasource.network.socket.JanusPluginEventFilter
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.model.janus.event.JanusEventTrickle

/**
 * Builds the flow of trickle events for a handle, emitting received candidates to the internal recentEvents flow.
 */
class IceCandidatesObserverLambda(
    private val connection: SocketConnection,
    private val peerConnection: PeerConnectionBase
) {

    operator fun invoke(handleId: Long): Flow<JanusEventTrickle> {
        // Nothing runs until collection, and each collector starts its own socket listen.
        return flow<JanusEventTrickle> {
            TrickleEventFlow(
                connection = connection,
                filter = JanusPluginEventFilter(
                    handleId = handleId,
                    eventName = "trickle"
                )
            ).invoke(this)
        }.onStart {
            // onStart runs before the flow block, so old replayed candidates are cleared before
            // new events arrive.
            IceCandidatesRecentCollector(peerConnection).invoke(this)
        }.onEach {
            // Each event's candidate is forwarded before the event reaches the downstream
            // collector.
            IceCandidatesTrickleForwarder(peerConnection).invoke(it)
        }
    }
}
