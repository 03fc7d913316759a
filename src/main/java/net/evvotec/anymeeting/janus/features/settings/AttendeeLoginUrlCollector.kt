/*
 * Adapts a collector of login URLs so it can receive initial node event payloads.
 */
package net.evvotec.anymeeting.janus.features.settings

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.node.event.NodeEventInitialPayload

class AttendeeLoginUrlCollector(
    private val collector: FlowCollector<String?>
) : FlowCollector<NodeEventInitialPayload?> {

    override suspend fun emit(value: NodeEventInitialPayload?) {
        // A null payload still emits null instead of skipping the emission, so each payload yields
        // one value.
        val url = value?.attendeeLoginUrl
        collector.emit(url)
    }
}
