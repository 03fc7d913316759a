/*
 * Client event with no serialized body, since toJson returns null whatever payload is passed,
 * including null.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.e2ee

import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

class RequestE2eeDisable(
    eventId: String,
    eventType: String,
    payload: Any?
) : NodeClientEvent<Any?>(eventId, eventType, payload) {

    override fun toJson(): String? {
        return null
    }
}
