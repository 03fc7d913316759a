/*
 * Defines a client event that never serializes its payload: serializePayload returns null whatever
 * payload is passed in.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.notes

import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

class MessageGetFirebaseInfo(
    type: String,
    name: String,
    payload: Any? = null
) : NodeClientEvent<Any>(type, name, payload) {

    override fun serializePayload(): String? = null
}
