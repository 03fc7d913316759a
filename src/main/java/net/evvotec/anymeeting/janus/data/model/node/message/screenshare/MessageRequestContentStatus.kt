/*
 * Defines a client event that sends no payload body, since serializePayload returns null whatever
 * payload is given.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.screenshare

import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

class MessageRequestContentStatus(
    type: String,
    name: String,
    payload: Any? = null
) : NodeClientEvent<Any>(type, name, payload) {

    override fun serializePayload(): String? = null
}
