/*
 * Sends a request asking to start or pause video for this subscriber and waits for the response
 * flow to finish. It then records the new video state in the subscriber config.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.serializer
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.errors.SocketException
import net.evvotec.anymeeting.janus.data.model.janus.event.JanusEventVideoRoom
import net.evvotec.anymeeting.janus.data.model.janus.message.subscriber.SubscriberPauseVideo
import net.evvotec.anymeeting.janus.util.errorFlow

class VideoStateSender(
    private val subscriber: PeerConnectionSubscriber,
    private val videoEnabled: Boolean
) {

    suspend operator fun invoke() {
        val pauseVideo = SubscriberPauseVideo(
            data = subscriber.pluginData,
            element = JsonParser.encoder.encodeToJsonElement(
                SubscriberPauseVideo.Body(
                    when (videoEnabled) {
                        true -> "start"
                        false -> "pause"
                    }
                )
            ),
            jsep = null
        )
        // A failed serializer lookup is rethrown as SocketException and, like a send failure,
        // passed to errorFlow instead of escaping from this method.
        val response: Flow<JanusEventVideoRoom> = try {
            val serializer = try {
                JsonParser.decoder.serializersModule.serializer<JanusEventVideoRoom>()
            } catch (e: Exception) {
                throw SocketException("serializer not found", e, 0)
            }
            subscriber.socketConnection.sendRequest(pauseVideo, serializer, 10000L)
        } catch (e: Exception) {
            errorFlow(e)
        }
        response.collect()
        // This runs only after collect returns, so the config changes only once the response flow
        // has completed without throwing.
        subscriber.updateSubscriberConfig(
            videoEnable = videoEnabled
        )
    }
}
