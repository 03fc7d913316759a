/*
 * Wraps a flow of collections so that collecting it yields each collection's size through
 * InitVideoCountCollector, one emission per upstream element.
 */
package net.evvotec.anymeeting.janus.features.media.video.config

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InitVideoCountFlow(private val upstream: Flow<Collection<*>>) :
    Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(InitVideoCountCollector(collector))
    }
}
