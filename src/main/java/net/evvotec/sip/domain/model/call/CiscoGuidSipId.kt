/*
 * Pairs a ciscoGuid with a SIP call id as an immutable value; two instances are equal only when
 * both strings match, and hashCode folds the same two strings, so the pair works as a map or set
 * key.
 */
package net.evvotec.sip.domain.model.call

class CiscoGuidSipId(
    val ciscoGuid: String,
    val sipCallId: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CiscoGuidSipId) return false

        if (ciscoGuid != other.ciscoGuid) return false
        if (sipCallId != other.sipCallId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ciscoGuid.hashCode()
        result = 31 * result + sipCallId.hashCode()
        return result
    }

    override fun toString(): String {
        return "CiscoGuidSipId(ciscoGuid=$ciscoGuid, sipCallId=$sipCallId)"
    }
}
