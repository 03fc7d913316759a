package net.evvotec.anymeeting.janus.features.media.video

import kotlinx.coroutines.CoroutineScope
import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionSubscriber

// Arranca los subscriptores del primer grupo en el scope y desconecta los del segundo.
internal class ConnectionsStartedHandler(private val scope: CoroutineScope) {
    suspend operator fun invoke(
        oldSubscribers: Collection<PeerConnectionSubscriber>,
        newSubscribers: Collection<PeerConnectionSubscriber>
    ) {
        // Every old subscriber is started before any new one is disconnected; each group is
        // handled in its iteration order.
        oldSubscribers.forEach { it.startIn(scope) }
        newSubscribers.forEach { it.disconnect() }
    }
}
