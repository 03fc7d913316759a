/*
 * Maps initial node payloads to non-null multishare configs; each collect call collects upstream
 * through a fresh MultiShareConfigCollector, emitting once per payload.
 */
package net.evvotec.anymeeting.janus.features.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.node.event.NodeEventInitialPayload
import net.evvotec.anymeeting.janus.data.model.settings.MultiShareConfig

class MultiShareConfigFlow(
	private val upstream: Flow<NodeEventInitialPayload>
) : Flow<MultiShareConfig> {

	override suspend fun collect(collector: FlowCollector<MultiShareConfig>) {
		upstream.collect(MultiShareConfigCollector(collector))
	}
}
