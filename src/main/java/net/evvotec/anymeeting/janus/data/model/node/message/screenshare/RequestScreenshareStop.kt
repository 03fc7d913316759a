/*
 * Wraps an optional StopScreenShareRequest in a client event and turns it into JSON text through
 * the shared JsonParser encoder.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.screenshare

import kotlinx.serialization.Serializable
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

internal class RequestScreenshareStop(
    kind: String,
    name: String,
    payload: RequestScreenshareStop.StopScreenShareRequest?
) : NodeClientEvent<RequestScreenshareStop.StopScreenShareRequest?>(kind, name, payload) {

    @Serializable
    class StopScreenShareRequest(val overriding: Boolean)

    /**
     * A null payload returns null and never reaches the encoder; otherwise the object is written
     * with its one overriding field.
     */
    override fun toJson(): String? =
        payload?.let { JsonParser.encoder.encodeToString(it) }
}
