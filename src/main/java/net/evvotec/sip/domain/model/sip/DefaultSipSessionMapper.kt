package net.evvotec.sip.domain.model.sip

import net.evvotec.sip.sip.Call
import net.evvotec.sip.sip.Session

class DefaultSipSessionMapper : SipSessionMapper {
    // Returns the Call status code for the session
    override fun mapSessionState(session: Session): Int {
        return if (session.onHold) {
            when {
                session.isRinging -> 5
                session.isRecording -> 0
                session.isMuted.not() -> 4
                else -> 3
            }
        } else {
            when {
                session.isTransferring -> 3
                else -> 1
            }
        }
    }

    override fun mapCall(session: Session?): Call {
        val result = session?.let { call ->
            val state = mapSessionState(call)
            // End info is passed on only when the state is 1. In every other state the Call gets
            // null.
            val callEndInfo = call.callEndInfo.takeIf { state == 1 }
            Call(call.callId, state, call.isMuted, callEndInfo, call.remoteUri, call.remoteName).apply {
                isCallInConference = call.isConnected
                isPrimaryInCallConference = call.isVideo
            }
        } ?: Call(-1, -1, 0, false)

        return result
    }
}
