/*
 * Filter that passes every JanusEvent and rejects all other events.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

class JanusAllEventsFilter : JanusEventFilter({ true })
