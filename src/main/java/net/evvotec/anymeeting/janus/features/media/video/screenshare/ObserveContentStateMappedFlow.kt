/*
 * Exposes a peer state flow as a content state flow. Each collect runs upstream through
 * ObserveContentStateMappedCollector, which maps every value, so emissions keep their upstream
 * order and count.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.attendee.ContentState
import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState

class ObserveContentStateMappedFlow(
    private val upstream: Flow<RtcPeerState?>
) : Flow<ContentState> {
    override suspend fun collect(collector: FlowCollector<ContentState>) {
        upstream.collect(ObserveContentStateMappedCollector(collector))
    }
}
