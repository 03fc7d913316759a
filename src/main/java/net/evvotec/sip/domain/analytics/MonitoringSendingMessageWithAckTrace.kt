/*
 * Tracks the send-with-acknowledgement trace. finishTrace starts the XMPP_SEND_MESSAGE_WITH_ACK
 * trace on the helper's analytics and stores its id. recordFailure sends a parameterless event for
 * that id, passing isFatal along, then clears the id. Both methods are synchronized.
 */
package net.evvotec.sip.domain.analytics

import net.evvotec.sip.domain.analytics.Traces

class MonitoringSendingMessageWithAckTrace(
    private val xmppAnalyticsHelper: XmppAnalyticsHelper
) : XmppMessageTrace {
    private var traceId: Int = -1

    @Synchronized
    override fun finishTrace() {
        traceId = xmppAnalyticsHelper.analytics.startTrace(Traces.XMPP_SEND_MESSAGE_WITH_ACK)
    }

    @Synchronized
    override fun recordFailure(throwable: Throwable?, isFatal: Boolean) {
        if (traceId != -1) {
            xmppAnalyticsHelper.sendEventWithoutParams(traceId, isFatal)
        }
        // Reset even when nothing was sent, so each stored id is sent at most once.
        traceId = -1
    }
}
