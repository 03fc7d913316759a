/*
 * JanusEventFilter subclass built with no predicate through a protected constructor.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

class JanusErrorFilter protected constructor() : JanusEventFilter(null)
