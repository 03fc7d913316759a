/*
 * Collector whose emit casts each value to RtcPeerState, failing on other types, then throws
 * NullPointerException.
 */
package net.evvotec.anymeeting.janus.features

import kotlinx.coroutines.flow.FlowCollector

import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState

internal class MapPeerStateCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        value as RtcPeerState
        throw NullPointerException()
    }
}
