/*
 * Runs once the remote description is set. Inside the subscriber's handleError, it creates an
 * offer from the peer and waits for the local description it yields. It then sends a start-room
 * request carrying that description as its jsep. The response is drained so that any failure
 * surfaces in handleError.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.serializer

import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.errors.SocketException
import net.evvotec.anymeeting.janus.data.model.janus.event.JanusEventVideoRoom
import net.evvotec.anymeeting.janus.data.model.janus.message.subscriber.SubscriberStartRoom
import net.evvotec.anymeeting.janus.util.errorFlow

class PeerConnectionSubscriberRemoteDescriptionObserver(
    private val subscriber: PeerConnectionSubscriber
): suspend (Boolean) -> Unit {

    override suspend fun invoke(value: Boolean) {
        subscriber.logger.d("remoteDescriptionSet")
        subscriber.handleError {
            subscriber.logger.d("createAnswer")
            // Without a peer this throws inside handleError, so no request is sent.
            val peer = subscriber.peer.value ?: throw IllegalStateException("RtcPeer not found")
            // first() suspends until the local description flow yields a value, and that value
            // becomes the request's jsep.
            val offer = subscriber.observeLocalDescription(
                null,
                peer.createOffer(subscriber.audioStatus.value.isEnabled(), subscriber.videoEnabled.value)
            ).first()

            subscriber.logger.d("startRoom")
            val request = SubscriberStartRoom(
                data = subscriber.pluginData,
                element = SubscriberStartRoom.Body(
                    room = subscriber.attendantInfo.roomId
                ).let { JsonParser.encoder.encodeToJsonElement(it) },
                jsep = offer
            )
            // Any failure while sending is turned into an error flow
            val response: Flow<JanusEventVideoRoom> = try {
                val serializer = try {
                    JsonParser.encoder.serializersModule.serializer<JanusEventVideoRoom>()
                } catch (e: Exception) {
                    // A failed serializer lookup is rethrown with code 0, so the outer catch also
                    // turns it into an error flow.
                    throw SocketException("serializer not found", e, 0)
                }
                subscriber.socketConnection.sendRequest(
                    request,
                    serializer,
                    10000L
                )
            } catch (e: Exception) {
                errorFlow(e)
            }

            // Collecting with no action only drains the response, so any exception the flow raises
            // is thrown here and reaches handleError.
            response.collect()
        }
    }
}
