package net.evvotec.sip.sip

import net.evvotec.sip.service.CallState

/**
 * Only the six constructor properties take part in equals, hashCode and copy. The body properties
 * are left out, and copy resets them to their defaults.
 */
data class Call(
    val callId: Int,
    var state: Int,
    val isIncoming: Boolean,
    val endInfo: CallEndInfo?,
    var ciscoGuid: String?,
    var sipCallId: String?
) {

    var callStartTime: Long = 0
    var callEndTime: Long = 0
    var callerName: String? = null
    var address: String? = null
    var dtmfCode: String? = null
    var isCallInConference: Boolean = false
    var isPrimaryInCallConference: Boolean = false
    var wasDtmfEntered: Boolean = false
    var callee: String? = null

    var isCallerVerified: Boolean = false
    var diversionInfo: DiversionInfo? = null
    var callType: String? = null
    var hgName: String? = null
    var hgClientName: String? = null

    /**
     * Creates a call with no end info and no ids.
     */
    constructor(callId: Int, state: Int, isIncoming: Boolean) : this(callId, state, isIncoming,
        null, null, null)

    companion object {
        // Any non-negative state is valid; negative values are not.
        fun isValidState(state: Int): Boolean {
            return state >= 0
        }
    }

    /**
     * State is printed through CallState.stateToString. endInfo and diversionInfo are not printed.
     */
    override fun toString(): String {
        return "Call{callId=\"$callId\",ciscoGuid=\"$ciscoGuid\",sipCallId=\"$sipCallId\",isIncoming=\"$isIncoming\", state=\"${with(CallState) { state.stateToString() }}\",callStartTime=\"$callStartTime\",callEndTime=\"$callEndTime\",callerName=\"$callerName\",address=\"$address\",dtmfCode=\"$dtmfCode\",isCallInConference=\"$isCallInConference\",isPrimaryInCallConference=\"$isPrimaryInCallConference\",wasDtmfEntered=\"$wasDtmfEntered\",callee=\"$callee\",callType=\"$callType\",hgName=\"$hgName\",hgClientName=\"$hgClientName\",isCallerVerified=\"$isCallerVerified\"}"
    }
}
