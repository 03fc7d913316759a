package net.evvotec.anymeeting.janus.features.media.video

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.peer.AudioStatus

// Recolector (semejante a un adaptador) que reenvía el estado de mute como AudioStatus.
internal class AudioStatusCollector(
    private val downstream: FlowCollector<AudioStatus>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // True becomes MUTED and false becomes UNMUTED; every upstream value is forwarded, repeats
        // included.
        val status = if (value) AudioStatus.MUTED else AudioStatus.UNMUTED
        downstream.emit(status)
    }
}
