/*
 * Carries an AttendeeEvent payload as a client event and serializes it with the shared JsonParser
 * encoder.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.settings

import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent
import net.evvotec.anymeeting.janus.data.model.node.event.AttendeeEvent

internal class MessageScreenSizeChanged(
    kind: String,
    name: String,
    payload: AttendeeEvent?
) : NodeClientEvent<AttendeeEvent?>(kind, name, payload) {

    /**
     * The encoder runs even when payload is null, because the as? cast only restates the declared
     * nullable type.
     */
    override fun toJson(): String? =
        JsonParser.encoder.encodeToString(payload as? AttendeeEvent)
}
