/*
 * Holds a call's forwarding display name and reason, both non-null; toString prints them as
 * DiversionInfo(callForwardDisplayName=Desk, callForwardReason=busy).
 */
package net.evvotec.sip.sip

data class DiversionInfo(val callForwardDisplayName: String, val callForwardReason: String) {
    override fun toString() = buildString {
        append("DiversionInfo(")
        append("callForwardDisplayName=")
        append(callForwardDisplayName)
        append(", ")
        append("callForwardReason=")
        append(callForwardReason)
        append(")")
    }
}
