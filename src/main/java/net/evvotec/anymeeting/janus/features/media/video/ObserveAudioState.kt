/*
 * Writes one audio status into every subscriber connection whenever the subscriber list or the
 * status changes; nothing is written until the returned flow is collected.
 */
package net.evvotec.anymeeting.janus.features.media.video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import net.evvotec.anymeeting.janus.data.model.peer.AudioStatus
import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionSubscriber

internal fun VideoInManager.observeAudioState(
    subscribers: SharedFlow<List<PeerConnectionSubscriber>>,
    audioEnabled: Flow<Boolean>
) = audioEnabled.flatMapLatest { isEnabled ->
    combine(subscribers, if (isEnabled) AudioStatusFlow(audioMute) else flowOf(AudioStatus.DISABLED)) { peerConnections, audioState ->
        peerConnections.forEach {
            it.audioStatus.value = audioState
        }
    }
}
