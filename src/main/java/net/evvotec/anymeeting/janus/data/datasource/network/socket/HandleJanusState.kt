/*
 * Passes a Janus connection state and its scope unchanged to onJanusStateChange on the same
 * connection.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

import kotlinx.coroutines.CoroutineScope
import net.evvotec.anymeeting.janus.data.model.connection.ConnectionState

internal suspend fun SocketConnectionImpl.handleJanusState(
    state: ConnectionState,
    coroutineScope: CoroutineScope,
) {
    onJanusStateChange(state, coroutineScope)
}
