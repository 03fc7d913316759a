/*
 * Socket event predicate that rejects non-JanusEvent events and hands Janus events to the wrapped
 * predicate.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

import net.evvotec.anymeeting.janus.data.model.SocketEvent
import net.evvotec.anymeeting.janus.data.model.janus.event.JanusEvent

open class JanusEventFilter(
    private val filter: ((JanusEvent) -> Boolean)?
) : Function1<SocketEvent, Boolean> {
    override fun invoke(event: SocketEvent): Boolean {
        // The type check runs first, so the predicate sees only JanusEvent instances.
        return event is JanusEvent && filter!!.invoke(event)
    }
}
