/*
 * Identifies a call by its numeric and SIP ids.
 */
package net.evvotec.sip.ui

internal data class CallIdentifier(val callId: Int, val sipCallId: String?) {

    /**
     * Either id is enough: (5, null) matches (5, "x") and also (9, null), because two null SIP ids
     * are equal.
     */
    fun matches(otherCallId: Int, otherSipCallId: String?) =
        sipCallId == otherSipCallId || callId == otherCallId
}
