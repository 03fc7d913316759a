/*
 * Starts and ends analytics traces for XMPP IQ requests and messages. The start methods build a
 * SimpleTrace with descriptive params and return the id from startTrace. The id fields hold ids
 * that the synchronized end methods send once with a success flag and then reset to -1, the value
 * marking no open trace. stopTraceWithResult instead ends an id passed in by the caller and leaves
 * the fields untouched.
 */
package net.evvotec.sip.domain.analytics

import com.daldevo.uanalytics.IAnalytics
import net.evvotec.sip.domain.analytics.ParamNames
import net.evvotec.sip.domain.analytics.ParamValues
import com.daldevo.uanalytics.Params
import com.daldevo.uanalytics.performance.SimpleTrace
import net.evvotec.sip.domain.analytics.Traces
import org.jivesoftware.smack.packet.IQ

class XmppAnalyticsHelper(analytics: IAnalytics) : AnalyticsHelper(analytics) {

    /**
     * Each id is -1 when no trace of that kind is open; the fields are public so callers can store
     * ids here, and the end methods act only on values other than -1.
     */
    var messageTraceId = -1
    var iqTraceId = -1
    var pendingTraceId = -1

    fun startIqTrace(iqRequest: IQ): Int {
        val traceName = iqRequest.childElementName
        val namespace = iqRequest.childElementNamespace
        val type = iqRequest.type
        // The descriptor joins element name, namespace and IQ type with underscores; a "query"
        // element in "jabber:iq:roster" gives "query_jabber:iq:roster_" followed by the type.
        val trace = SimpleTrace(
            Traces.XMPP_IQ.getName(),
            Params.Builder()
                .apply { putAny(ParamNames.IQ_DESCRIPTOR, "${traceName}_${namespace}_$type") }
                .build()
        )
        return analytics.startTrace(trace)
    }

    fun startMessageTrace(
        chatType: ParamValues,
        messageType: ParamValues
    ): Int {
        val trace = SimpleTrace(
            Traces.XMPP_MESSAGE.getName(),
            Params.Builder()
                .apply { put(ParamNames.MESSAGE_TYPE, messageType) }
                .apply { put(ParamNames.CHAT_TYPE, chatType) }
                .build()
        )
        return analytics.startTrace(trace)
    }

    /**
     * Synchronized with the other end methods, so two threads cannot both send the same stored id
     * before it is reset.
     */
    @Synchronized
    fun endPendingTrace(isSuccess: Boolean) {
        val pendingIq = pendingTraceId
        if (pendingIq != -1) {
            sendEventWithoutParams(pendingIq, isSuccess)
            pendingTraceId = -1
        }
    }

    @Synchronized
    fun endIqTrace(isSuccess: Boolean) {
        if (iqTraceId != -1) {
            sendEventWithoutParams(iqTraceId, isSuccess)
            iqTraceId = -1
        }
    }

    @Synchronized
    fun endMessageTrace(isSuccess: Boolean) {
        if (messageTraceId != -1) {
            sendEventWithoutParams(messageTraceId, isSuccess)
            messageTraceId = -1
        }
    }

    /**
     * Not synchronized and resets no field; it ends the given id with a RESULT param, always marks
     * it successful, and skips -1.
     */
    fun stopTraceWithResult(traceId: Int, result: ParamValues) {
        if (traceId != -1) {
            sendEvent(
                traceId,
                Params.Builder().apply { put(ParamNames.RESULT, result) }.build(),
                isSuccessful = true
            )
        }
    }
}
