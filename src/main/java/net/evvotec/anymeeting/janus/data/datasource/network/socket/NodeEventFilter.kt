/*
 * Predicate over socket events that accepts only NodeEvent instances that also pass the wrapped
 * filter.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

import net.evvotec.anymeeting.janus.data.model.SocketEvent
import net.evvotec.anymeeting.janus.data.model.node.NodeEvent

open class NodeEventFilter(private val filter: (SocketEvent) -> Boolean) : Function1<SocketEvent, Boolean> {
    override fun invoke(event: SocketEvent): Boolean {
        // The type check short-circuits, so the filter only ever sees NodeEvent values.
        return event is NodeEvent && filter(event)
    }
}
