/*
 * Matches events from handleId that carry no transaction. A null eventName accepts any janus type;
 * otherwise the type must match exactly.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

class JanusPluginEventFilter(handleId: Long, eventName: String?) :
    JanusEventFilter(
        {
            (it.transaction == null &&
                it.sender == handleId &&
                (eventName == null || it.janus == eventName))
        }
    )
