/*
 * Defines a client event whose payload, if any, is never encoded, because serializePayload returns
 * null.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.screenshare

import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

class MessageScreenshareStarted(
    type: String,
    name: String,
    payload: Any? = null
) : NodeClientEvent<Any>(type, name, payload) {

    override fun serializePayload(): String? = null
}
