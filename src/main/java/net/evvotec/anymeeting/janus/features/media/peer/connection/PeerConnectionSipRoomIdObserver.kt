/*
 * When a room id arrives, builds a videoroom attach message from the config's plugin data and
 * attendant feed id, then routes it over the socket connection.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.serialization.json.encodeToJsonElement
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.janus.message.sip.JanusAttachVideoroom

internal class PeerConnectionSipRoomIdObserver(
    private val peerConnectionSip: PeerConnectionSip,
) : suspend (Long?) -> Unit {

    override suspend operator fun invoke(roomId: Long?) {
        // A null room id sends nothing.
        roomId ?: return

        // The body is encoded with the shared JsonParser encoder, so room 42 gives a body with
        // room = 42 and the configured feedId as privateId.
        val janusRoomId = JanusAttachVideoroom(
            peerConnectionSip.config.pluginData,
            JsonParser.encoder.encodeToJsonElement(
                JanusAttachVideoroom.Body(
                    room = roomId,
                    privateId = peerConnectionSip.config.attendantInfo.feedId,
                )
            ),
            null
        )

        peerConnectionSip.socketConnection.routeMessage(janusRoomId)
    }

}
