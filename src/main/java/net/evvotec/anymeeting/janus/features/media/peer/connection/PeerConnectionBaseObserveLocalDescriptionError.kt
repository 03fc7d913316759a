/*
 * Error handler for a JSEP flow that clears the connection's hasRemoteStream flag before reporting
 * the error.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.janus.message.JSEP

internal class PeerConnectionBaseObserveLocalDescriptionError(
    private val connection: PeerConnectionBase,
    private val onError: (suspend (Throwable) -> Unit)?
) : suspend (FlowCollector<JSEP>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<JSEP>,
        error: Throwable
    ) {
        connection.hasRemoteStream.value = false
        // The elvis rethrow fires only when onError is null, since a present handler returns
        // non-null Unit.
        onError?.invoke(error) ?: throw error
    }
}
