/*
 * Runs the Janus keep-alive loop inside the caller's collector when a tick is set, and sends any
 * failure to the keep-alive error handler.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow

internal suspend fun FlowCollector<Unit>.collectKeepAlive(
    connection: SocketConnectionImpl,
    keepAliveTick: Long?,
) {
    // A null tick skips keep-alive. The tick's value is only tested here and not passed on.
    if (keepAliveTick != null) {
        flow<Unit> { JanusKeepAliveLoop(connection)(this) }
            .catch { JanusKeepAliveErrorHandler(connection)(this, it) }
    } else {
        emptyFlow()
    }.let { emitAll(it) }
}
