/*
 * Runs the connection's locked-meeting observation while the caller collects, or completes at once
 * when disabled.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow

internal suspend fun FlowCollector<Unit>.collectMeetingEnabled(
    connection: SocketConnectionImpl,
    enabled: Boolean,
) {
    if (enabled) {
        // Nothing is emitted here. The flow only runs the call while collected.
        flow<Unit> { connection.observeLockedMeeting() }
    } else {
        emptyFlow()
    }.let { emitAll(it) }
}
