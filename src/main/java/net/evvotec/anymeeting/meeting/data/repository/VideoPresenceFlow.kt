/*
 * Turns a flow of nullable video connection info into a presence Boolean flow, wrapping the
 * downstream collector in a VideoPresenceCollector for each collection.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo

internal class VideoPresenceFlow(
    private val source: Flow<VideoConnectionInfo?>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(VideoPresenceCollector(collector))
    }
}
