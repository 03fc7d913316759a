/*
 * Forwards each initial node payload's private chat flag downstream, emitting null in place of the
 * flag when the payload is null.
 */
package net.evvotec.anymeeting.janus.features.settings

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.node.event.NodeEventInitialPayload

class MeetingPrivateChatCollector(
	private val downstream: FlowCollector<Boolean?>
) : FlowCollector<NodeEventInitialPayload?> {

	override suspend fun emit(payload: NodeEventInitialPayload?) {
		downstream.emit(payload?.meetingPrivateChatEnabled)
	}
}
