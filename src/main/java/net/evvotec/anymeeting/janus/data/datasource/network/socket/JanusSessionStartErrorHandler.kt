/*
 * Handles a failed Janus session start by logging the error and asking the shared connection to
 * reconnect, passing true twice.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.janus.event.JanusEventDataId

internal class JanusSessionStartErrorHandler(private val connection: SocketConnectionImpl) {

    suspend operator fun invoke(collector: FlowCollector<JanusEventDataId>, throwable: Throwable) = with(connection) {
        logger.e("Session start fail", throwable)

        reconnectJanus(true, true)
    }

}
