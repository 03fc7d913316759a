/*
 * Routes socket.io events to a NodeSocket by integer kind: kinds 0 and 1 launch handlers on the
 * socket's scope, and kind 2 marks the connection STARTED.
 */
package net.evvotec.anymeeting.janus.data.datasource.android.network.socket

import io.socket.emitter.Emitter
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.janus.data.model.connection.ConnectionState

internal class NodeSocketListener(private val socket: NodeSocket, private val kind: Int) :
    Emitter.Listener {
    override fun call(vararg args: Any?) {
        when (kind) {
            0 -> socket.scope.launch { handleConnectMessage(args, socket) }
            1 -> socket.scope.launch { handleConnectError(args, socket) }
            2 -> socket.connectionState.value = ConnectionState.STARTED
            else -> {
                socket.logger.d("disconnect: ${args.last()}")
                // A client-side disconnect reason gives DISCONNECTED, and any other reason or a
                // non-string one gives ERROR.
                if (args.last() as? String == "io client disconnect") {
                    socket.connectionState.value = ConnectionState.DISCONNECTED
                } else {
                    socket.connectionState.value = ConnectionState.ERROR
                }
            }
        }
    }
}
