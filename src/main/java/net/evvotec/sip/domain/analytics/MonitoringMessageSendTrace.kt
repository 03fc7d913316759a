/*
 * Ties one XMPP message send to an analytics trace described by chat kind and message type.
 * finishTrace asks XmppAnalyticsHelper.startMessageTrace for an id and stores it. If an id is
 * held, recordFailure sends an event with a RESULT parameter derived from the throwable, then
 * clears the id. Both methods are synchronized on the instance, so the id is read and written
 * under one lock.
 */
package net.evvotec.sip.domain.analytics

import net.evvotec.sip.domain.analytics.ParamNames
import net.evvotec.sip.domain.analytics.ParamValues
import com.daldevo.uanalytics.Params

class MonitoringMessageSendTrace(
    private val xmppAnalyticsHelper: XmppAnalyticsHelper,
    isChannel: Boolean,
    private val messageType: ParamValues
) : XmppMessageTrace {
    /**
     * Fixed at construction: channel chats map to CHAT_CHANNEL, and every other chat maps to
     * CHAT_PERSONAL.
     */
    private val chatType: ParamValues = if (isChannel) ParamValues.CHAT_CHANNEL else ParamValues.CHAT_PERSONAL
    /**
     * -1 means no trace is held; it is the starting value and is restored after every
     * recordFailure.
     */
    private var traceId: Int = -1

    @Synchronized
    override fun finishTrace() {
        traceId = xmppAnalyticsHelper.startMessageTrace(chatType, messageType)
    }

    @Synchronized
    override fun recordFailure(throwable: Throwable?, isFatal: Boolean) {
        val result = throwable.toParamValues()
        // Without a held id nothing is sent, so a second recordFailure, or one made before
        // finishTrace, only resets the id.
        if (traceId != -1) {
            val params = Params.Builder().apply {
                put(ParamNames.RESULT, result)
            }.build()
            xmppAnalyticsHelper.sendEvent(traceId, params, true)
        }
        traceId = -1
    }
}
