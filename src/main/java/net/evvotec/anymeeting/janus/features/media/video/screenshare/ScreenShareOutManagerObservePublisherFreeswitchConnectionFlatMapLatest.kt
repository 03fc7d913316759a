/*
 * Feeds a collector a boolean stream for the publisher. When the E2EE state carries a salt, it
 * emits a single false.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import net.evvotec.anymeeting.janus.data.model.settings.E2eeState

private suspend fun ScreenShareOutManager.observePublisherFreeswitchConnectionFlatMapLatest(
    collector: FlowCollector<Boolean>,
    e2eeState: E2eeState,
) {
    collector.emitAll(
        if (e2eeState.salt != null) {
            flowOf(false)
        } else {
            // Without a salt, this emits true whenever the capture flow holds a non-null value,
            // and false otherwise.
            captureFlow.map { it != null }
        }
    )
}
