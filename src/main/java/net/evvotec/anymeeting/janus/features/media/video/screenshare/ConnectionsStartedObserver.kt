/*
 * Starts each subscriber of the first collection in the stored scope, then calls disconnect on
 * each subscriber of the second; the two loops always run in that order within one call.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.CoroutineScope
import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionSubscriber

class ConnectionsStartedObserver(private val scope: CoroutineScope) {

    suspend operator fun invoke(
        subscribers: Collection<PeerConnectionSubscriber>,
        subscribersOpened: Collection<PeerConnectionSubscriber>
    ) {
        subscribers.forEach { it.startIn(scope) }
        subscribersOpened.forEach { it.disconnect() }
    }
}
