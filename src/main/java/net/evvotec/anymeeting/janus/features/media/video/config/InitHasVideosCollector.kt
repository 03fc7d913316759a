/*
 * Emits true when a pair's second value, truncated to Int, is zero or more, so both 0 and -0.5
 * give true.
 */
package net.evvotec.anymeeting.janus.features.media.video.config

import kotlinx.coroutines.flow.FlowCollector

class InitHasVideosCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Pair<*, Number>> {

    override suspend fun emit(value: Pair<*, Number>) {
        downstream.emit(value.second.toInt() >= 0)
    }
}
