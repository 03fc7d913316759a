/*
 * Adapts a collector of nullable initial node payloads into one of their feature lists, forwarding
 * null whenever the payload itself is null.
 */
package net.evvotec.anymeeting.janus.features.settings

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.node.event.NodeEventInitialPayload
import net.evvotec.anymeeting.janus.data.model.settings.FeatureList

class FeatureListCollector(
	private val downstream: FlowCollector<FeatureList?>
) : FlowCollector<NodeEventInitialPayload?> {

	override suspend fun emit(payload: NodeEventInitialPayload?) {
		downstream.emit(payload?.featureList)
	}
}
