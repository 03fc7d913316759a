/*
 * Wraps a join-before-host toggle as an outgoing node client event; toJson turns the untyped
 * payload into JSON through the shared JsonParser encoder.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.settings

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

class RequestSetJoinBeforeHost(
    name: String,
    id: String,
    payload: Any?
) : NodeClientEvent<RequestSetJoinBeforeHost.JoinBeforeHost>(
    name,
    id,
    payload
) {

    /**
     * The safe cast sends a payload that is not a JoinBeforeHost, null included, as the JSON
     * literal null instead of throwing.
     */
    override fun toJson(): String = JsonParser.encoder.encodeToString(payload as? JoinBeforeHost)

    /**
     * The whole request body is this one boolean flag.
     */
    @Serializable
    class JoinBeforeHost(val joinBeforeHostEnabled: Boolean)

}
