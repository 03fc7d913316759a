/*
 * Exposes the feature list of each initial node payload as a flow; every collect call starts its
 * own upstream collection, wrapping the caller's collector in a FeatureListCollector.
 */
package net.evvotec.anymeeting.janus.features.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.node.event.NodeEventInitialPayload
import net.evvotec.anymeeting.janus.data.model.settings.FeatureList

class FeatureListFlow(
	private val upstream: Flow<NodeEventInitialPayload>
) : Flow<FeatureList?> {

	override suspend fun collect(collector: FlowCollector<FeatureList?>) {
		upstream.collect(FeatureListCollector(collector))
	}
}
