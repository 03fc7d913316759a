/*
 * Replaces publishers in order: the previous one is disconnected before the new one starts in the
 * held scope. Either argument may be null.
 */
package net.evvotec.anymeeting.janus.features.media.video

import kotlinx.coroutines.CoroutineScope
import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionPublisher

internal class PublisherConnectionStarter(private val scope: CoroutineScope) {

    suspend operator fun invoke(
        old: PeerConnectionPublisher?,
        new: PeerConnectionPublisher?
    ) {
        old?.disconnect()
        new?.startIn(scope)
    }
}
