/*
 * Matches "slowlink" events whose sender is the given handle id.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

class JanusHandleIdFilter(handleId: Long) :
    JanusEventFilter(
        {
            it.sender == handleId && it.janus == "slowlink"
        }
    )
