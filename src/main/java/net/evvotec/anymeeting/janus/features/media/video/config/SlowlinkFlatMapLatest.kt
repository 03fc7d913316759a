/*
 * Waits the configured delay in seconds, with a floor of one, then emits one snapshot of the
 * slow-link counts.
 */
package net.evvotec.anymeeting.janus.features.media.video.config

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal class SlowlinkFlatMapLatest(private val manager: VideoSubscriberConfigManager) {
    suspend operator fun invoke(collector: FlowCollector<Map<Long, Int>>, count: Any?) {
        collector.emitAll(
            flow {
                // Example: a setting of 0 waits 1000 ms, 3 waits 3000 ms.
                delay(
                    manager.networkManagerConfig.qualityIncomingIncreaseDelay.coerceAtLeast(1)
                        .times(1000L)
                )
                emit(manager.slowlinkCounts.value)
            }
        )
    }
}
