/*
 * Reacts to node socket state changes. On STARTED it cancels a pending reconnect, logs in if
 * connection info exists and launches resendNodeSocket. On DISCONNECTED or ERROR it schedules a
 * delayed reconnect.
 */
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
        ConnectionState.STARTED -> {
            // Stops a reconnect that an earlier DISCONNECTED or ERROR state scheduled.
            reconnectJob?.cancel()

            // Without connection info, no login is sent and the meeting state stays as it was.
            nodeConnectionInfo.value?.let { connectionInfo ->
                meetingState.value = MeetingState.INITIALIZING
                routeMessage(
                    NodeRequestLogin(
                        "authenticate",
                        connectionInfo.meetingCode,
                        connectionInfo.attendantLoginInfo,
                    )
                )
            }

            coroutineScope.launch { resendNodeSocket() }
        }
        ConnectionState.DISCONNECTED, ConnectionState.ERROR -> {
            // The job is stored so that a later STARTED can cancel it.
            reconnectJob = coroutineScope.launch { reconnectDelayed() }
        }
        else -> Unit
    }
}
