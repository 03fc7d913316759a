/*
 * Wraps a collector so enabled connection infos pass through unchanged and disabled ones reach
 * downstream as null.
 */
package net.evvotec.anymeeting.janus.features.media.video

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo

class EnabledConnectionCollector(
    private val downstream: FlowCollector<VideoConnectionInfo?>
) : FlowCollector<VideoConnectionInfo> {

    override suspend fun emit(value: VideoConnectionInfo) {
        downstream.emit(if (value.isEnabled) value else null)
    }
}
