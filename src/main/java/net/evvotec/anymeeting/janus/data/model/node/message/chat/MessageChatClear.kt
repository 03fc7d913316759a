/*
 * A chat-clear client event that carries a payload but has no JSON body, since toJson returns
 * null.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.chat

import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

class MessageChatClear(type: String, event: String, payload: Any) :
    NodeClientEvent<Any>(type, event, payload) {

    override fun toJson(): String? = null
}
