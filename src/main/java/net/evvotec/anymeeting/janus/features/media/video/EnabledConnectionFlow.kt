/*
 * Turns a connection info flow into a nullable one by collecting upstream through
 * EnabledConnectionCollector, so disabled entries arrive as null.
 */
package net.evvotec.anymeeting.janus.features.media.video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo

class EnabledConnectionFlow(
    private val upstream: Flow<VideoConnectionInfo>
) : Flow<VideoConnectionInfo?> {

    override suspend fun collect(collector: FlowCollector<VideoConnectionInfo?>) {
        // Each collect call starts its own collection of upstream.
        upstream.collect(EnabledConnectionCollector(collector))
    }
}
