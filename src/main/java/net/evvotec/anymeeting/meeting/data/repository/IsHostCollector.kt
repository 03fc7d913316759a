/*
 * Reduces each connection info update to whether it marks the host, emitting one Boolean per
 * update.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.settings.NodeConnectionInfo

class IsHostCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<NodeConnectionInfo?> {

    override suspend fun emit(value: NodeConnectionInfo?) {
        // A null update emits false, so downstream never receives null.
        downstream.emit(
            value?.let { it.isHost } ?: false
        )
    }
}
