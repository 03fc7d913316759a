/*
 * Carries the call-transfer status string and an optional Code set by
 * StatusAvailabilityInfoParser. Both default to null.
 */
package net.evvotec.sip.data.model.teleagent

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class StatusAvailabilityResponse (
    var ccStatus: String? = null,
    var error: Code? = null
): ITeleAgentResponse {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatusAvailabilityResponse) return false

        if (ccStatus != other.ccStatus) return false
        if (error != other.error) return false

        return true
    }

    /**
     * Null fields hash to 0 through Kotlin's nullable hashCode, so a new response with both fields
     * null hashes to 31 * 0 + 0 = 0.
     */
    override fun hashCode(): Int {
        var result = ccStatus.hashCode()
        result = 31 * result + error.hashCode()
        return result
    }

    override fun toString(): String {
        return "StatusAvailabilityResponse(" +
            "ccStatus=$ccStatus, " +
            "error=$error)"
    }
}
