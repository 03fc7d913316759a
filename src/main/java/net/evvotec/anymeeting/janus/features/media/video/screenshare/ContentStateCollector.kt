/*
 * Forwards the withAudio flag of each non-null capturer config downstream; a null config or a null
 * flag emits nothing.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.peer.ScreenShareCapturerConfig

internal class ContentStateCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<ScreenShareCapturerConfig?> {
    override suspend fun emit(value: ScreenShareCapturerConfig?) {
        value?.withAudio?.let { downstream.emit(it) }
    }
}
