/*
 * Builds a Janus event filter from either an exact event name or a caller-supplied predicate.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

import net.evvotec.anymeeting.janus.data.model.janus.event.JanusEvent

class JanusMessageFilter : JanusEventFilter {
    constructor(eventName: String) : super({ it.janus == eventName })
    constructor(callBack: (JanusEvent) -> Boolean) : super(callBack)
}
