/*
 * Carries MeetingSecuritySettings as an outgoing node client event, with toJson encoding the
 * untyped payload through the shared JsonParser encoder.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.settings

import kotlinx.serialization.encodeToString
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent
import net.evvotec.anymeeting.janus.data.model.settings.MeetingSecuritySettings

class RequestSetSecuritySettings(
    name: String,
    id: String,
    payload: Any?
) : NodeClientEvent<MeetingSecuritySettings>(
    name,
    id,
    payload
) {

    /**
     * If the payload is not MeetingSecuritySettings, the safe cast yields null and the output is
     * the JSON literal null.
     */
    override fun toJson(): String = JsonParser.encoder.encodeToString(payload as? MeetingSecuritySettings)

}
