package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import net.evvotec.anymeeting.janus.data.model.peer.PauseReason
import net.evvotec.anymeeting.janus.features.IMediaConnectionsManager

interface IScreenshareInManager : IMediaConnectionsManager {

    val screenshareEvents: SharedFlow<*>

    val peerStates: Flow<*>
    val remoteFrames: Flow<*>
    val mappedStates: Flow<*>

    val peerEvents: SharedFlow<*>

    fun removePeer(peerId: Long)

    fun setPaused(paused: Boolean, reason: PauseReason)

    /**
     * The mutable type lets any holder of this interface write the state, not only observe it.
     */
    val screenshareState: MutableStateFlow<*>
}
