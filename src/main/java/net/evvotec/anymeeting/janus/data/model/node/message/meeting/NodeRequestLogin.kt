/*
 * Models the login socket request, which carries an AttendantLoginInfo payload encoded to JSON.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.meeting

import kotlinx.serialization.encodeToString
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.node.NodeSocketRequest

internal class NodeRequestLogin(topic: String, sender: String, payload: Any?) :
    NodeSocketRequest<AttendantLoginInfo>(topic, sender, payload) {

    override fun toJsonPayload(): String? {
        // A payload of any other type is cast to null and passed to the encoder as null.
        return JsonParser.encoder.encodeToString(payload as? AttendantLoginInfo)
    }
}
