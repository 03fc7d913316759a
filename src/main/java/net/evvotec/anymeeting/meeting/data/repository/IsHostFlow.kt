/*
 * Exposes a stream of connection info as a stream of host flags. Each collect call runs the
 * upstream through IsHostCollector, which emits false for null entries.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.settings.NodeConnectionInfo

class IsHostFlow(
    private val upstream: Flow<NodeConnectionInfo?>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            IsHostCollector(
                collector
            )
        )
    }
}
