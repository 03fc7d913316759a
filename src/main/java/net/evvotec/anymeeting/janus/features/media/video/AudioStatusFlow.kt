package net.evvotec.anymeeting.janus.features.media.video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.peer.AudioStatus

// Flow que convierte un flujo booleano (`true` = muteado) en un `Flow<AudioStatus>`.
internal class AudioStatusFlow(
    private val upstream: Flow<Boolean>
) : Flow<AudioStatus> {
    /**
     * Cold flow: each call to collect starts a fresh collection of upstream, mapping every value
     * through AudioStatusCollector.
     */
    override suspend fun collect(collector: FlowCollector<AudioStatus>) {
        upstream.collect(AudioStatusCollector(collector))
    }
}
