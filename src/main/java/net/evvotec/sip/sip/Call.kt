/*
 * Holds one SIP call as a mutable record: six constructor properties, of which callId, isIncoming
 * and endInfo are fixed, plus body fields filled in later, all exposed by @JvmField as plain Java
 * fields. Only the constructor properties take part in the data class's equals, hashCode and copy.
 */
package net.evvotec.sip.sip

import net.evvotec.sip.service.CallState

data class Call(
    @JvmField val callId: Int,
    @JvmField var state: Int,
    @JvmField val isIncoming: Boolean,
    @JvmField val endInfo: CallEndInfo?,
    @JvmField var ciscoGuid: String?,
    @JvmField var sipCallId: String?
) {

    /**
     * Body fields start at 0, null or false and are set by neither constructor.
     */
    @JvmField var callStartTime: Long = 0
    @JvmField var callEndTime: Long = 0
    @JvmField var callerName: String? = null
    @JvmField var address: String? = null
    @JvmField var dtmfCode: String? = null
    @JvmField var isCallInConference: Boolean = false
    @JvmField var isPrimaryInCallConference: Boolean = false
    @JvmField var wasDtmfEntered: Boolean = false
    @JvmField var callee: String? = null

    @JvmField var isCallerVerified: Boolean = false
    @JvmField var diversionInfo: DiversionInfo? = null
    @JvmField var callType: String? = null
    @JvmField var hgName: String? = null
    @JvmField var hgClientName: String? = null

    /**
     * Builds a call with no end info, ciscoGuid or sipCallId.
     */
    constructor(callId: Int, state: Int, isIncoming: Boolean) : this(callId, state, isIncoming,
        null, null, null)

    companion object {
        // Any state of 0 or more counts as valid; -1 fails.
        fun isValidState(state: Int): Boolean {
            return state >= 0
        }

        // Call ids are non-negative; -1 marks no call.
        fun isValidCallId(callId: Int): Boolean {
            return callId >= 0
        }
    }

    override fun toString(): String {
        // Prints state through CallState.stateToString and leaves out endInfo and diversionInfo.
        return "Call{callId=\"$callId\",ciscoGuid=\"$ciscoGuid\",sipCallId=\"$sipCallId\",isIncoming=\"$isIncoming\", state=\"${with(CallState) { state.stateToString() }}\",callStartTime=\"$callStartTime\",callEndTime=\"$callEndTime\",callerName=\"$callerName\",address=\"$address\",dtmfCode=\"$dtmfCode\",isCallInConference=\"$isCallInConference\",isPrimaryInCallConference=\"$isPrimaryInCallConference\",wasDtmfEntered=\"$wasDtmfEntered\",callee=\"$callee\",callType=\"$callType\",hgName=\"$hgName\",hgClientName=\"$hgClientName\",isCallerVerified=\"$isCallerVerified\"}"
    }
}
