/*
 * Wraps a config flow as a Boolean flow: each collection subscribes to the source again and passes
 * its values through ContentStateCollector, which drops nulls.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.peer.ScreenShareCapturerConfig

internal class ObserveContentStateFlow(
    private val source: Flow<ScreenShareCapturerConfig?>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ContentStateCollector(collector))
    }
}
