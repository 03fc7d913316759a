/*
 * Node event filter built from an exact message name or a custom predicate.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

import net.evvotec.anymeeting.janus.data.model.SocketEvent
import net.evvotec.anymeeting.janus.data.model.node.NodeEvent

class NodeMessageFilter : NodeEventFilter {
    constructor(name: String) : super({
        // This cast cannot fail, since NodeEventFilter checks the type before calling this lambda.
        val nodeEvent = it as NodeEvent
        nodeEvent.message == name
    })

    /**
     * This predicate also receives only NodeEvent values, although they are typed as SocketEvent.
     */
    constructor(callBack: (SocketEvent) -> Boolean) : super(callBack)
}
