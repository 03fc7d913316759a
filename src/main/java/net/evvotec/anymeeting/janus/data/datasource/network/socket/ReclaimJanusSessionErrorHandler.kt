/*
 * Handles a failed session reclaim by logging it and reconnecting through the shared connection,
 * passing true, true, false rather than the session-start handler's two flags.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.janus.event.JanusEvent

internal class ReclaimJanusSessionErrorHandler(private val connection: SocketConnectionImpl) {

    suspend operator fun invoke(collector: FlowCollector<JanusEvent>, throwable: Throwable) = with(connection) {
        logger.e("Session reclaim failed", throwable)

        reconnectJanus(true, true, false)
    }

}
