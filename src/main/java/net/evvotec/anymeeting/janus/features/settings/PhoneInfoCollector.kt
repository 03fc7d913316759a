/*
 * Adapts a collector of phone info so it can receive initial node event payloads, forwarding each
 * payload's phone info.
 */
package net.evvotec.anymeeting.janus.features.settings

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.node.event.NodeEventInitialPayload
import net.evvotec.anymeeting.janus.data.model.settings.PhoneInfo

class PhoneInfoCollector(
    private val collector: FlowCollector<PhoneInfo?>
) : FlowCollector<NodeEventInitialPayload?> {

    override suspend fun emit(value: NodeEventInitialPayload?) {
        // A null payload still emits null rather than being dropped.
        val phoneInfo = value?.phoneInfo
        collector.emit(phoneInfo)
    }
}
