/*
 * Swaps publishers: the old one is disconnected first, then the new one starts in the given scope;
 * a null on either side is skipped.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.CoroutineScope
import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionPublisher

private suspend fun observePublisherConnection2(
    basePublisher: PeerConnectionPublisher?,
    publisher: PeerConnectionPublisher?,
    externalScope: CoroutineScope,
) {
    basePublisher?.disconnect()
    publisher?.startIn(externalScope)
}
