/*
 * Wraps a flow of lists so that collecting it yields each list's size through
 * BaseSimulcastSizeCollector, one emission per upstream list.
 */
package net.evvotec.anymeeting.janus.features.media.video.config

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BaseSimulcastSizeFlow(private val upstream: Flow<List<*>>) :
    Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(BaseSimulcastSizeCollector(collector))
    }
}
