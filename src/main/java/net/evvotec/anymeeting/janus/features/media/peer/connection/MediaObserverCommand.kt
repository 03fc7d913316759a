/*
 * Function object that, given a coroutine scope, has the peer connection base launch its media
 * observer there.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.CoroutineScope

internal class MediaObserverCommand(
    private val base: PeerConnectionBase
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        base.launchMediaObserver(scope)
    }
}
