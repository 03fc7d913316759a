package net.evvotec.sip.domain.interactors.call

import net.evvotec.sip.service.AnswerState
import net.evvotec.sip.service.CallState

/**
 * Copies actual information from call connection repository about active calls to call state list.
 */
internal class CallsListUpdateCallback(
    private val interactor: CallsInteractor,
    private val callback: ArrayList<CallState>.() -> Unit
) : SimpleSoftphoneServiceCallback() {

    /**
     * Overlays the conference flag and answer state from the connection repository onto each
     * incoming call state.
     */
    override fun onCallsListUpdated(
        incomingCall: ArrayList<CallState>,
    ) {
        // If two connections share a callId, associateBy keeps the last one.
        val connectionsById = interactor.callConnectionRepository.getAll().associateBy { it.callInfo.id }
        val readyCallsList = incomingCall.map {
            val connectionInfo = connectionsById[it.callId]
            if (connectionInfo != null) {
                it.copy(
                    // Extra state 3 marks a conference call; the ringing flags give the answer state.
                    isCallInConference = connectionInfo.callInfo.extraState == 3,
                    answerState = when {
                        connectionInfo.callInfo.isRemoteHold -> AnswerState.STARTED_ANSWERING
                        connectionInfo.callInfo.isLocalHold -> AnswerState.COMPLETING_ANSWERING
                        else -> AnswerState.NOT_ANSWERING
                    }
                )
            } else {
                // Calls with no matching connection pass through unchanged.
                it
            }
        }
        // A new list is handed on, and the input list is not modified.
        callback(ArrayList(readyCallsList))
    }
}
