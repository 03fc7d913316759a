/*
 * Matches events from handleId that carry no transaction and whose error code is in codes. Having
 * no error or no code, or passing empty codes, never matches.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

class JanusPluginErrorsFilter(handleId: Long, vararg codes: Int) :
    JanusEventFilter(
        {
            (it.transaction == null &&
                it.sender == handleId &&
                it.error?.code?.let { errorCode -> codes.contains(errorCode) } ?: false)
        }
    )
