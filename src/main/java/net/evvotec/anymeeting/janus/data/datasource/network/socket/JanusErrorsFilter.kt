/*
 * JanusEventFilter that applies a caller-supplied predicate to each JanusEvent.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

import net.evvotec.anymeeting.janus.data.model.janus.event.JanusEvent

class JanusErrorsFilter(function: (JanusEvent) -> Boolean) : JanusEventFilter(function)
