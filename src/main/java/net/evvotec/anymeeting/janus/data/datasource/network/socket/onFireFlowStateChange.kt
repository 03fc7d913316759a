/*
 * When the connection state is STARTED, launches resendEventSocket in the given scope and returns
 * at once. All other states are ignored.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.janus.data.model.connection.ConnectionState

internal fun SocketConnectionImpl.onFireFlowStateChange(state: ConnectionState, scope: CoroutineScope) {
    if (state == ConnectionState.STARTED) {
        scope.launch { resendEventSocket() }
    }
}
