/*
 * Wraps a downstream collector: each incoming VideoConnectionInfo is reduced to its peer state,
 * run through transform, and the result is emitted downstream.
 */
package net.evvotec.anymeeting.janus.features

import kotlinx.coroutines.flow.FlowCollector

import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState
import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo

internal class MapVideoStateCollector(
    private val downstream: FlowCollector<Any?>,
    private val transform: (Any?) -> Any?
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A non-null value of any other type makes this cast throw ClassCastException.
        val connectionInfo = value as VideoConnectionInfo?
        // A missing connection or state is treated as disposed
        val state = connectionInfo?.state ?: RtcPeerState.DISPOSED
        return downstream.emit(transform(state))
    }
}
