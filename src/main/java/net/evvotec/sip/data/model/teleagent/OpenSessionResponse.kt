/*
 * Holds the session id and status Code that SessionResponseParser reads from an open-session
 * reply.
 */
package net.evvotec.sip.data.model.teleagent

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class OpenSessionResponse : ITeleAgentResponse {
    var sessionId: String? = null
    /**
     * SessionResponseParser sets this to NOT_SET before parsing and uses that value to tell
     * whether the status has been read yet.
     */
    var error: Code? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenSessionResponse) return false

        if (sessionId != other.sessionId) return false
        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sessionId.hashCode()
        result = 31 * result + error.hashCode()
        return result
    }

    override fun toString(): String {
        return "OpenSessionResponse(sessionId=$sessionId, error=$error)"
    }
}
