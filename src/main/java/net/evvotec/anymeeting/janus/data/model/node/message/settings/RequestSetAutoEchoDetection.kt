/*
 * Wraps an EchoLoopAutoDetection flag in a client event and encodes it as JSON with the shared
 * encoder, as an object with one autoEchoDetectionEnabled field.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.settings

import kotlinx.serialization.Serializable
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

internal class RequestSetAutoEchoDetection(
    kind: String,
    name: String,
    payload: RequestSetAutoEchoDetection.EchoLoopAutoDetection?
) : NodeClientEvent<RequestSetAutoEchoDetection.EchoLoopAutoDetection?>(kind, name, payload) {

    @Serializable
    class EchoLoopAutoDetection(val autoEchoDetectionEnabled: Boolean)

    /**
     * Unlike the payload?.let variants, a null payload goes straight to the encoder instead of
     * returning null.
     */
    override fun toJson(): String? =
        JsonParser.encoder.encodeToString(payload as? EchoLoopAutoDetection)
}
