/*
 * Turns each list of video connections from the upstream flow into whether at least one of them is
 * enabled, collecting upstream anew for each collector.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo

internal class AnyVideoEnabledFlow(private val upstream: Flow<List<VideoConnectionInfo>>) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // An empty list emits false, and every upstream list yields its own emission, even when
        // the result repeats.
        upstream.collect { videos ->
            collector.emit(videos.any { it.isEnabled })
        }
    }
}
