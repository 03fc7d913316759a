package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import net.evvotec.anymeeting.janus.data.model.attendee.Content
import net.evvotec.anymeeting.janus.data.model.peer.PauseReason
import net.evvotec.anymeeting.janus.features.IMediaConnectionsManager

interface IScreenshareInManager : IMediaConnectionsManager {

    /**
     * The current shared content (null when nothing is shared); it replays its latest value.
     */
    val screenshareEvents: SharedFlow<Content?>

    /** The id of the attendee whose file share (not a plain screen share) is primary. */
    val peerStates: Flow<Long?>
    /** Ids of the attendees whose screen share is on screen. */
    val remoteFrames: Flow<List<Long>>
    val mappedStates: Flow<*>

    val events: SharedFlow<*>

    fun setCurrentScreen(screenId: Long)

    fun setPaused(paused: Boolean, reason: PauseReason)

    /**
     * The mutable type lets any holder of this interface write the state, not only observe it.
     */
    val state: MutableStateFlow<*>
}
