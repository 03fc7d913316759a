/*
 * Wraps a new ObserveCapturerSizeEmitter, built from the manager and the given video size, in a
 * cold flow and forwards the Unit values it emits to the collector.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import net.evvotec.anymeeting.janus.data.model.peer.VideoSize

internal class ObserveCapturerSizeFlatMap(
    private val manager: ScreenShareOutManager
) {

    suspend operator fun invoke(collector: FlowCollector<Unit>, videoSize: VideoSize) =
        collector.emitAll(flow { ObserveCapturerSizeEmitter(manager, videoSize)(this) })
}
