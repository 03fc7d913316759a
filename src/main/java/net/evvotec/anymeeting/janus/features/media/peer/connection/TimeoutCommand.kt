/*
 * Function object that has the peer connection base launch its timeout in the given scope with
 * zero delay.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.CoroutineScope

internal class TimeoutCommand(
    private val base: PeerConnectionBase
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        base.launchTimeout(scope, 0L)
    }
}
