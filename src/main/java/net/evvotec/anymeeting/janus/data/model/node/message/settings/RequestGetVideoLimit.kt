/*
 * Client event with an untyped payload that is never encoded, so toJson always gives null.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.settings

import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

internal class RequestGetVideoLimit(
    kind: String,
    name: String,
    payload: Any?
) : NodeClientEvent<Any?>(kind, name, payload) {

    override fun toJson(): String? = null
}
