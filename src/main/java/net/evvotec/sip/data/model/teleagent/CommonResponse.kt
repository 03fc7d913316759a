/*
 * Result of a TeleAgent call that reports only a status Code, filled in by CommonResponseParser.
 */
package net.evvotec.sip.data.model.teleagent

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class CommonResponse(var error: Code?) : ITeleAgentResponse {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonResponse) return false

        if (error != other.error) return false

        return true
    }

    /**
     * A null error hashes to 0 through Kotlin's nullable hashCode, so a response with no code read
     * still has a hash.
     */
    override fun hashCode(): Int {
        var result = error.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommonResponse(error=$error)"
    }
}
