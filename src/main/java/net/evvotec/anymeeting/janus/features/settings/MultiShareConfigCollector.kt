/*
 * Builds a MultiShareConfig from the SFU section of each initial payload and forwards it, so
 * downstream always receives a non-null config.
 */
package net.evvotec.anymeeting.janus.features.settings

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.node.event.NodeEventInitialPayload
import net.evvotec.anymeeting.janus.data.model.settings.MultiShareConfig

class MultiShareConfigCollector(
	private val downstream: FlowCollector<MultiShareConfig>
) : FlowCollector<NodeEventInitialPayload?> {

	override suspend fun emit(payload: NodeEventInitialPayload?) {
		val sfu = payload?.sfuPayload
		// A null payload, null SFU section or null flag each become false; a null payload
		// therefore emits a config whose three flags are all false.
		val multiShareConfig = MultiShareConfig(
			sfu?.multishare ?: false,
			sfu?.multisharePrompt ?: false,
			sfu?.multishareRecord ?: false
		)
		downstream.emit(multiShareConfig)
	}
}
