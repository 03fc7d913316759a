/*
 * Handles a change of the subscriber's connection settings. On any change after the first, it
 * either asks the subscriber to restart or sends a request over the socket to switch the
 * subscription to the new feed. During a switch the state is SWITCHING, and it becomes CONNECTED
 * once the response arrives. Failures from building the request, sending it or reading the
 * response go to setError. In every case the logger tag and message prefix are then set from the
 * new connection.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.serializer
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.errors.SocketException
import net.evvotec.anymeeting.janus.data.model.janus.event.JanusEventVideoRoom
import net.evvotec.anymeeting.janus.data.model.janus.message.subscriber.SubscriberSwitchFeed
import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState
import net.evvotec.anymeeting.janus.util.errorFlow

class ConnectionChangeObserver(private val subscriber: PeerConnectionSubscriber) {

    suspend operator fun invoke(
        previousConnection: ConfigurationSubscriberConnection?,
        newConnection: ConfigurationSubscriberConnection
    ) {
        subscriber.logger.d("config: $newConnection")
        // A null previous value means this is the initial connection, so no restart or switch is
        // sent and only the logger is updated below.
        if (previousConnection != null) {
            val state = subscriber.connectionState.value
            // Without a usable connection the subscriber is restarted instead of switching feeds
            if (!state.isConnected() && state != RtcPeerState.SWITCHING) {
                subscriber.sendSipCommand(SipCommand.Restart)
            } else {
                val feedId = newConnection.feedId
                subscriber.logger.d("switchVideo to $feedId")
                // SWITCHING is set before the request is sent, so a second change that arrives
                // meanwhile also takes the switch path rather than restarting.
                subscriber.connectionState.value = RtcPeerState.SWITCHING
                val simulcastConfig = subscriber.simulcastConfig.value
                val switchFeed = SubscriberSwitchFeed(
                    data = subscriber.pluginData,
                    element = JsonParser.encoder.encodeToJsonElement(
                        SubscriberSwitchFeed.Body(
                            substream = simulcastConfig.subStream,
                            temporal = simulcastConfig.temporal,
                            feed = feedId
                        )
                    ),
                    jsep = null
                )
                val response: Flow<JanusEventVideoRoom> = try {
                    val serializer = try {
                        JsonParser.decoder.serializersModule.serializer<JanusEventVideoRoom>()
                    } catch (e: Exception) {
                        // A failed serializer lookup is rethrown as SocketException, so the outer
                        // catch hands it to errorFlow in the same way as a send failure.
                        throw SocketException("serializer not found", e, 0)
                    }
                    subscriber.socketConnection.sendRequest(switchFeed, serializer, 10000L)
                } catch (e: Exception) {
                    errorFlow(e)
                }
                response.catch {
                    subscriber.setError(it)
                }.collect {
                    // Each response event waits 500 ms before the state is set back to CONNECTED.
                    delay(500)
                    subscriber.connectionState.value = RtcPeerState.CONNECTED
                }
            }
        }
        subscriber.logger.category = subscriber.createLoggerTag(newConnection)
        subscriber.logger.messagePrefix = "attendeeId:${newConnection.attendeeId} feedId:${newConnection.feedId}"
    }
}
