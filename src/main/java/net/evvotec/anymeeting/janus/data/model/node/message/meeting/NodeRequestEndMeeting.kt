/*
 * Models a client event that ends the meeting and sends no JSON body, whatever its payload.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.meeting

import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

internal class NodeRequestEndMeeting(topic: String, sender: String, payload: Any?) :
    NodeClientEvent<Any?>(topic, sender, payload) {

    override fun toJsonPayload(): String? {
        return null
    }
}
