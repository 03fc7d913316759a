/*
 * Exposes the attendee login URL from a stream of initial node event payloads, emitting one value
 * per payload.
 */
package net.evvotec.anymeeting.janus.features.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.node.event.NodeEventInitialPayload

class AttendeeLoginUrlFlow(
    private val source: Flow<NodeEventInitialPayload?>
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        // Each call to collect collects the source again.
        source.collect(AttendeeLoginUrlCollector(collector))
    }
}
