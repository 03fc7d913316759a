/*
 * Turns a stream of video room events into a stream of their JSEP payloads, one emission per
 * event.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.janus.event.JanusEventVideoRoom
import net.evvotec.anymeeting.janus.data.model.janus.message.JSEP

private class PublisherJoinedSdpFlow(
    private val upstream: Flow<JanusEventVideoRoom>,
    private val publisher: PeerConnectionPublisher
) : Flow<JSEP?> {

    override suspend fun collect(collector: FlowCollector<JSEP?>) {
        upstream.collect { room ->
            if (room.pluginData.data.event == "joined") {
                publisher.answerState.value = room.jsep
            }

            // Every event emits its jsep, joined or not, and the value may be null.
            collector.emit(room.jsep)
        }
    }
}
