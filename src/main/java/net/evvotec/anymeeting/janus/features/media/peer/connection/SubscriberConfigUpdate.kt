/*
 * Sends a configure request for the subscriber's room. Each null argument is filled from the
 * subscriber's current simulcast, audio or video state. The body is JSON-encoded with the shared
 * encoder and sent over the socket with a 10000 ms timeout. The returned flow is then collected,
 * so the call suspends until that flow finishes. An exception thrown while resolving the
 * serializer or sending is caught and turned into errorFlow(e) in place of the response.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.flow.collect
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.serializer
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.errors.SocketException
import net.evvotec.anymeeting.janus.data.model.janus.event.JanusEventVideoRoom
import net.evvotec.anymeeting.janus.data.model.janus.message.subscriber.SubscriberConfigureRoom
import net.evvotec.anymeeting.janus.data.model.peer.VideoSimulcastConfig
import net.evvotec.anymeeting.janus.util.errorFlow

internal suspend fun PeerConnectionSubscriber.updateSubscriberConfig(
    audio: Boolean?,
    video: Boolean?,
    simulcast: VideoSimulcastConfig?
) {
    logger.d("configureRoom")
    val simulcastConfig = simulcast ?: this.simulcastConfig.value
    // subStream fills both substream and spatialLayer, and temporal fills both temporal and
    // temporalLayer.
    val body = SubscriberConfigureRoom.Body(
        substream = simulcastConfig.subStream,
        temporal = simulcastConfig.temporal,
        spatialLayer = simulcastConfig.subStream,
        temporalLayer = simulcastConfig.temporal,
        audio = audio ?: audioStatus.value.isEnabled(),
        video = video ?: videoEnabled.value
    )
    val json = JsonParser.encoder
    val config = SubscriberConfigureRoom(pluginData, json.encodeToJsonElement(body), null)

    // Any failure, including a missing serializer, is turned into an error flow
    val response = try {
        val serializer = try {
            // A failed lookup is rethrown as SocketException, which the outer catch then turns
            // into an error flow.
            json.serializersModule.serializer<JanusEventVideoRoom>()
        } catch (e: Exception) {
            throw SocketException("serializer not found", e, 0)
        }
        socketConnection.sendRequest(config, serializer, 10000L)
    } catch (e: Exception) {
        errorFlow(e)
    }
    // Collecting with no action only waits for completion, and every emitted value is discarded.
    response.collect()
}
