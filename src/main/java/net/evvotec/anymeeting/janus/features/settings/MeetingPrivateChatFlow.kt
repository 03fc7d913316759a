/*
 * Maps initial node payloads to private chat flags; every collect call runs its own upstream
 * collection through a fresh MeetingPrivateChatCollector.
 */
package net.evvotec.anymeeting.janus.features.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.node.event.NodeEventInitialPayload

class MeetingPrivateChatFlow(
	private val upstream: Flow<NodeEventInitialPayload>
) : Flow<Boolean?> {

	override suspend fun collect(collector: FlowCollector<Boolean?>) {
		upstream.collect(MeetingPrivateChatCollector(collector))
	}
}
