/*
 * Adapts an untyped upstream flow into a flow of primary screen share statuses. Every collect call
 * collects upstream anew, through a collector that wraps the downstream collector and the manager.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.screenshare.ScreenSharePrimaryStatus

class ObserveCapturerMappedFlow(
    private val upstream: Flow<Any?>,
    private val manager: ScreenShareOutManager
) : Flow<ScreenSharePrimaryStatus> {
    override suspend fun collect(collector: FlowCollector<ScreenSharePrimaryStatus>) {
        upstream.collect(ObserveCapturerMappedCollector(collector, manager))
    }
}
