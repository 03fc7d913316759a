package net.evvotec.anymeeting.janus.features.media.video

import kotlinx.coroutines.flow.FlowCollector

import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo

internal class ConnectionStateCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<VideoConnectionInfo?> {

    // Emits true while there is no connection or its state is not active.
    override suspend fun emit(value: VideoConnectionInfo?) {
        val state = value?.state
        // A connection whose state is null also counts as inactive, giving true downstream.
        val isActive = state != null && state.isActive()
        downstream.emit(!isActive)
    }
}
