/*
 * Wraps a flow of pairs so that collecting it yields InitHasVideosCollector's Boolean for each
 * pair, in upstream order.
 */
package net.evvotec.anymeeting.janus.features.media.video.config

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InitHasVideosFlow(private val upstream: Flow<Pair<*, Number>>) :
    Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(InitHasVideosCollector(collector))
    }
}
