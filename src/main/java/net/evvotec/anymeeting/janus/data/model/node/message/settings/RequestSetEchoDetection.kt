/*
 * Wraps an EchoLoopDetection flag in a client event and turns it into JSON with the shared
 * encoder, holding one echoDetectionValue boolean.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.settings

import kotlinx.serialization.Serializable
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

internal class RequestSetEchoDetection(
    kind: String,
    name: String,
    payload: RequestSetEchoDetection.EchoLoopDetection?
) : NodeClientEvent<RequestSetEchoDetection.EchoLoopDetection?>(kind, name, payload) {

    @Serializable
    class EchoLoopDetection(val echoDetectionValue: Boolean)

    /**
     * There is no null guard here, so a null payload is still passed to the encoder and not
     * short-circuited to null.
     */
    override fun toJson(): String? =
        JsonParser.encoder.encodeToString(payload as? EchoLoopDetection)
}
