package net.evvotec.anymeeting.janus.data.datasource.network.socket

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.janus.data.model.connection.ConnectionState
import net.evvotec.anymeeting.janus.data.model.connection.MeetingState
import net.evvotec.anymeeting.janus.data.model.node.message.meeting.NodeRequestLogin

internal suspend fun SocketConnectionImpl.onNodeStateChange(
    state: ConnectionState,
    coroutineScope: CoroutineScope,
) {
    when (state) {
        ConnectionState.CONNECTED -> {
            // Stops any pending reconnect now that the node is up.
            reconnectJob?.cancel()

            // Login is sent only if connection info is set, after marking the meeting
            // INITIALIZING.
            nodeConnectionInfo.value?.let { connectionInfo ->
                meetingState.value = MeetingState.INITIALIZING
                routeMessage(
                    NodeRequestLogin(
                        event = "authenticate",
                        meetingId = connectionInfo.meetingCode,
                        loginInfo = connectionInfo.attendantLoginInfo,
                    )
                )
            }

            // Launched so post-connect work does not hold up this handler.
            coroutineScope.launch { onNodeConnected() }
        }
        ConnectionState.DISCONNECTED, ConnectionState.FAILED_CONNECT -> {
            // Kept so a later CONNECTED cancels this reconnect.
            reconnectJob = coroutineScope.launch { reconnectNode() }
        }
        else -> Unit
    }
}
