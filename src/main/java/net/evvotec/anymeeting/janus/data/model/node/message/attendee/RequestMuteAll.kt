package net.evvotec.anymeeting.janus.data.model.node.message.attendee

import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

/**
 * Mute-all request that sends no body: toJsonPayload always returns null, whatever payload it
 * holds.
 */
internal class RequestMuteAll(name: String, type: String, payload: Any?) :
    NodeClientEvent<Any>(name, type, payload) {
    override fun toJsonPayload() = null
}
