/*
 * Logs the keepalive failure and asks the shared connection to reconnect Janus, passing true as
 * its only argument.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

import kotlinx.coroutines.flow.FlowCollector

internal class JanusKeepAliveErrorHandler(private val connection: SocketConnectionImpl) {

    suspend operator fun invoke(collector: FlowCollector<Unit>, throwable: Throwable) = with(connection) {
        logger.e("Janus keepalive timeout", throwable)

        reconnectJanus(true)
    }

}
