/*
 * Forwards capture start errors from the given capture manager to the collector; with no manager
 * it emits nothing and completes at once.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IVideoCaptureManager
import net.evvotec.anymeeting.janus.data.model.errors.CaptureStartError

internal class ObserveCapturerErrorFlatMap {

    suspend operator fun invoke(
        collector: FlowCollector<CaptureStartError>,
        captureManager: IVideoCaptureManager?
    ) =
        collector.emitAll(captureManager?.errors ?: emptyFlow())
}
