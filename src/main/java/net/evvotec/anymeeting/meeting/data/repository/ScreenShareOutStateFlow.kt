/*
 * Reduces untyped upstream video connection info to its peer state, passing null through as a null
 * state.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState
import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo

class ScreenShareOutStateFlow(private val upstream: Flow<Any?>) : Flow<RtcPeerState?> {

    class Collector(private val collector: FlowCollector<RtcPeerState?>) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // Any non-null value that is not VideoConnectionInfo makes this cast throw, which ends
            // the collection.
            val video = value as VideoConnectionInfo?
            collector.emit(video?.state)
        }
    }

    override suspend fun collect(collector: FlowCollector<RtcPeerState?>) {
        upstream.collect(Collector(collector))
    }
}
