/*
 * Exposes phone info from a stream of initial node event payloads by wrapping each downstream
 * collector in PhoneInfoCollector.
 */
package net.evvotec.anymeeting.janus.features.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.node.event.NodeEventInitialPayload
import net.evvotec.anymeeting.janus.data.model.settings.PhoneInfo

class PhoneInfoFlow(
    private val source: Flow<NodeEventInitialPayload?>
) : Flow<PhoneInfo?> {

    override suspend fun collect(collector: FlowCollector<PhoneInfo?>) {
        // Every source payload yields exactly one emission, null included.
        source.collect(PhoneInfoCollector(collector))
    }
}
