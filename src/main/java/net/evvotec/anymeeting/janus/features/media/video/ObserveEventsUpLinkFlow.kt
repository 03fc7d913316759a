/*
 * Combines the uplink limit mode with the video status through ObserveEventsBandwidthMode,
 * starting only once both have emitted, and passes on a value only when the result changes.
 */
package net.evvotec.anymeeting.janus.features.media.video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

internal class ObserveEventsUpLinkFlow(
    private val manager: VideoOutManager
) : () -> Flow<Boolean> {

    override fun invoke(): Flow<Boolean> {
        return manager.upLinkLimitMode.combine(
            flow = manager.videoStatus,
            transform = ObserveEventsBandwidthMode()::invoke
        ).distinctUntilChanged()
    }

}
