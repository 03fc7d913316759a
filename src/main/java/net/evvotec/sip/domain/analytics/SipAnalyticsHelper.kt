/*
 * Builds and logs call-related analytics events for the SIP layer through the inherited analytics
 * instance. Each send method fills an Event.Builder with parameters, builds it and passes the
 * event to logEvent. The useStateMachine flag picks the SIP_REG_FLOW value, and the parameters
 * storage supplies the optional TYPE and FROM values. sendCallStarted goes through
 * sendRegistrationEvent and may log a second, outgoing event. A pending event id is held until
 * endPendingCall reports it once and clears it.
 */
package net.evvotec.sip.domain.analytics

import com.daldevo.uanalytics.IAnalytics
import net.evvotec.sip.domain.analytics.ParamNames
import net.evvotec.sip.domain.analytics.ParamValues
import com.daldevo.uanalytics.event.Event
import net.evvotec.sip.domain.analytics.EventNames
import javax.inject.Inject
import net.evvotec.sip.data.datasource.storages.IAnalyticsParametersStorage
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.call.CallIssue
import net.evvotec.sip.domain.model.call.RateCallIssueData
import net.evvotec.sip.domain.model.device.NetworkStatus
import net.evvotec.sip.sip.Call

/**
 * Scoped with UserScope, so the injector hands out one shared instance within that scope, and the
 * two mutable fields below are shared by all its users.
 */
@UserScope
class SipAnalyticsHelper @Inject constructor(
    analytics: IAnalytics,
    val parametersStorage: IAnalyticsParametersStorage
) : AnalyticsHelper(analytics) {

    /**
     * When true, events report STATE_MACHINE as SIP_REG_FLOW, otherwise PROMISES; read at send
     * time by sendRegistrationEvent, sendCallOutgoingError and sendCallStarted.
     */
    var useStateMachine: Boolean = false

    /**
     * -1 means no pending event; the field is public so callers can store an event id here, and
     * endPendingCall sends it and resets it to -1.
     */
    var pendingEventId: Int = -1

    /**
     * The caller supplies the builder already named (sendCallStarted passes one for CALL_STARTED);
     * this adds the flow, TLS, call id, user and radio parameters and logs the result.
     */
    fun sendRegistrationEvent(
        builder: Event.Builder,
        tlsEnabled: Boolean,
        callId: Int,
        userId: String?,
        radioAccessTechnology: String?
    ) {
        val sipFlowParam = if (useStateMachine) ParamValues.STATE_MACHINE else ParamValues.PROMISES
        builder.addParam(ParamNames.SIP_REG_FLOW, sipFlowParam)
        builder.addParamObject(ParamNames.TLS_ENABLED, tlsEnabled)
        builder.addParamObject(ParamNames.CALL_ID, callId)
        // toString on a null userId or radioAccessTechnology yields the text "null", so both
        // parameters are always present.
        builder.addParamObject(ParamNames.USER_ID, userId.toString())
        builder.addParamObject(ParamNames.RADIO_ACCESS_TECHNOLOGY, radioAccessTechnology.toString())
        val event = builder.build()
        analytics.logEvent(event)
    }

    fun sendCallReport(
        data: RateCallIssueData,
        isOnActiveCall: Boolean,
        issue: CallIssue?,
        comment: String?
    ) {
        // With neither an issue nor a comment there is nothing to report, so no event is logged at
        // all.
        if (issue == null && comment == null) return

        val builder = Event.Builder(EventNames.CALL_REPORT)
        builder.addParamObject(ParamNames.SIP_CALL_ID, data.sipCallId)
        builder.addParamObject(ParamNames.CISCO_GUID, data.ciscoGuid)
        // isSingleCall true gives SINGLE, false gives MULTIPLE; sendCallRating takes the opposite
        // flag, isMultiple, for the same parameter.
        builder.addParam(
            ParamNames.CALL_TYPE,
            if (data.isSingleCall) ParamValues.SINGLE else ParamValues.MULTIPLE
        )
        builder.addParam(ParamNames.ON_ACTIVE_CALL, if (isOnActiveCall) ParamValues.YES else ParamValues.NO)
        issue?.let {
            // The when is exhaustive over CallIssue, so a new constant will not compile until it
            // gets a mapping; for ECHO with a null comment the event carries ISSUE=ECHO and no
            // COMMENT.
            builder.addParam(
                ParamNames.ISSUE,
                when (it) {
                    CallIssue.CANNOT_CONNECT -> ParamValues.CANNOT_CONNECT
                    CallIssue.ECHO -> ParamValues.ECHO
                    CallIssue.FROZEN -> ParamValues.FROZEN
                    CallIssue.ROBOTIC -> ParamValues.ROBOTIC
                    CallIssue.WONT_END -> ParamValues.WONT_END
                    CallIssue.CALL_DROPPED -> ParamValues.CALL_DROPPED
                    CallIssue.POOR_QUALITY -> ParamValues.POOR_QUALITY
                    CallIssue.NO_AUDIO -> ParamValues.NO_AUDIO
                }
            )
        }
        comment?.let {
            builder.addParamObject(ParamNames.COMMENT, comment)
        }

        val event = builder.build()
        analytics.logEvent(event)
    }

    fun sendCallOutgoingError(reason: ParamValues) {
        val builder = Event.Builder(EventNames.CALL_OUTGOING_ERROR)
        val sipFlowParam = if (useStateMachine) ParamValues.STATE_MACHINE else ParamValues.PROMISES
        builder.addParam(ParamNames.SIP_REG_FLOW, sipFlowParam)
        // TYPE is added only when the storage holds a value for it; otherwise the event goes out
        // without TYPE.
        parametersStorage.getParamValue(ParamNames.TYPE)?.let {
            builder.addParam(ParamNames.TYPE, it)
        }
        builder.addParam(ParamNames.REASON, reason)
        val event = builder.build()
        analytics.logEvent(event)
    }

    fun sendCallRating(value: Int, duration: Long, isMultiple: Boolean, avgMos: Double?) {
        val builder = Event.Builder(EventNames.CALL_RATING)
        builder.addParamObject(ParamNames.VALUE, value)
        builder.addParam(ParamNames.CALL_TYPE, if (isMultiple) ParamValues.MULTIPLE else ParamValues.SINGLE)
        // When avgMos is null, AVG_MOS is left out, while VALUE, CALL_TYPE and DURATION are always
        // sent.
        avgMos?.let {
            builder.addParamObject(ParamNames.AVG_MOS, avgMos)
        }
        builder.addParamObject(ParamNames.DURATION, duration)

        val event = builder.build()
        analytics.logEvent(event)
    }

    fun sendCallStarted(call: Call, tlsEnabled: Boolean, userId: String?, radioType: NetworkStatus.Type) {
        // A null or blank user id suppresses both the CALL_STARTED and the outgoing event.
        if (userId.isNullOrBlank()) return
        val builder = Event.Builder(EventNames.CALL_STARTED)
        // For example, a Cellular type with subtype LTE is sent as "LTE", and WiFi as "WiFi".
        val radioAccessTechnology = getRadioAccessTechnology(radioType)
        sendRegistrationEvent(builder, tlsEnabled, call.callId, userId = userId, radioAccessTechnology)
        // Only calls in state 4 also report an outgoing call event
        if (call.state != 4) return
        // The shared flag is copied once, so the flow value below comes from a single read.
        val useStateMachine = this.useStateMachine
        val outgoingEvent = Event.Builder(EventNames.CALL_OUTGOING)
        val sipFlowParam = if (useStateMachine) ParamValues.STATE_MACHINE else ParamValues.PROMISES
        outgoingEvent.addParam(ParamNames.SIP_REG_FLOW, sipFlowParam)
        // ROUTE is always APP for this event, while FROM and TYPE are added only when stored.
        outgoingEvent.addParam(ParamNames.ROUTE, ParamValues.APP)
        parametersStorage.getParamValue(ParamNames.FROM)?.let {
            outgoingEvent.addParam(ParamNames.FROM, it)
        }
        parametersStorage.getParamValue(ParamNames.TYPE)?.let {
            outgoingEvent.addParam(ParamNames.TYPE, it)
        }

        val event = outgoingEvent.build()
        analytics.logEvent(event)
    }

    /**
     * Synchronized, so the read, send and reset of pendingEventId happen as one step among callers
     * of this method; a second call after the reset finds -1 and sends nothing.
     */
    @Synchronized
    fun endPendingCall(isSuccess: Boolean) {
        val pendingId = pendingEventId
        if (pendingId != -1) {
            sendEventWithoutParams(pendingId, isSuccess)
            pendingEventId = -1
        }
    }

    companion object {
        /**
         * Static so Java callers can use it without going through the companion. Both when
         * expressions must cover every Type and SubType, so adding one fails to compile until it
         * is mapped. Offline and the UNKNOWN subtype both yield "Unknown".
         */
        @JvmStatic
        fun getRadioAccessTechnology(type: NetworkStatus.Type): String {
            return when (type) {
                is NetworkStatus.Type.Cellular -> when (type.subType) {
                    NetworkStatus.Type.Cellular.SubType.GPRS -> "GPRS"
                    NetworkStatus.Type.Cellular.SubType.EDGE -> "EDGE"
                    NetworkStatus.Type.Cellular.SubType.UMTS -> "UMTS"
                    NetworkStatus.Type.Cellular.SubType.CDMA -> "CDMA: Either IS95A or IS95B"
                    NetworkStatus.Type.Cellular.SubType.EVDO_0 -> "EVDO rev. 0"
                    NetworkStatus.Type.Cellular.SubType.EVDO_A -> "EVDO rev. A"
                    NetworkStatus.Type.Cellular.SubType._1xRTT -> "1xRTT"
                    NetworkStatus.Type.Cellular.SubType.HSDPA -> "HSDPA"
                    NetworkStatus.Type.Cellular.SubType.HSUPA -> "HSUPA"
                    NetworkStatus.Type.Cellular.SubType.HSPA -> "HSPA"
                    NetworkStatus.Type.Cellular.SubType.EVDO_B -> "EVDO rev. B"
                    NetworkStatus.Type.Cellular.SubType.LTE -> "LTE"
                    NetworkStatus.Type.Cellular.SubType.EHRPD -> "eHRPD"
                    NetworkStatus.Type.Cellular.SubType.HSPAP -> "HSPA+"
                    NetworkStatus.Type.Cellular.SubType.GSM -> "GSM"
                    NetworkStatus.Type.Cellular.SubType.TD_SCDMA -> "TD_SCDMA"
                    NetworkStatus.Type.Cellular.SubType.IWLAN -> "IWLAN"
                    NetworkStatus.Type.Cellular.SubType.NR -> "NR(New Radio) 5G"
                    NetworkStatus.Type.Cellular.SubType.UNKNOWN -> "Unknown"
                }
                is NetworkStatus.Type.Offline -> "Unknown"
                is NetworkStatus.Type.Vpn -> "VPN"
                is NetworkStatus.Type.WiFi -> "WiFi"
            }
        }
    }
}
