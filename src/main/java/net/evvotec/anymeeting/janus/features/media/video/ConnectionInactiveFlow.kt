/*
 * Maps a flow of video connection info to booleans that are true while the connection is missing
 * or not active.
 */
package net.evvotec.anymeeting.janus.features.media.video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo

internal class ConnectionInactiveFlow(
    private val source: Flow<VideoConnectionInfo?>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each upstream value produces exactly one boolean downstream.
        source.collect(ConnectionStateCollector(collector))
    }
}
