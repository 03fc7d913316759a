/*
 * Builds the app's Call model from a Session, deriving an integer status from the session's flags
 * and copying its identifiers and conference flags.
 */
package net.evvotec.sip.domain.model.sip

import net.evvotec.sip.sip.Call
import net.evvotec.sip.sip.Session

class DefaultSipSessionMapper : SipSessionMapper {
    // Returns the Call status code for the session
    override fun mapSessionState(session: Session): Int {
        return if (session.active) {
            // The order of checks matters. held wins over answered, so an active session that is
            // held and answered maps to 5. An active outgoing unanswered session maps to 4, and an
            // active incoming one maps to 3.
            when {
                session.held -> 5
                session.answered -> 0
                session.incoming.not() -> 4
                else -> 3
            }
        } else {
            when {
                // An inactive session maps to 3 if unanswered and to 1 otherwise.
                session.unanswered -> 3
                else -> 1
            }
        }
    }

    override fun mapCall(session: Session?): Call {
        val result = session?.let { call ->
            val state = mapSessionState(call)
            // End information is passed on only for status 1, meaning an inactive session that is
            // not unanswered.
            val callEndInfo = call.callEndInfo.takeIf { state == 1 }
            Call(call.callId, state, call.incoming, callEndInfo, call.ciscoGuid, call.sipCallId).apply {
                isCallInConference = call.inConference
                isPrimaryInCallConference = call.primaryInConference
            }
        } ?: Call(-1, -1, false)

        return result
    }
}
