package net.evvotec.sip.domain.interactors.call

import net.evvotec.sip.domain.model.call.CallThroughInfo
import net.evvotec.sip.domain.model.gcm.IncomingCallFcmData
import net.evvotec.sip.ui.mvp.presenters.CallThroughSipInfoCallback

interface ISoftphoneController {
    fun stop()
    fun disconnect()
    /**
     * callOnHold and requestStatus are passed for the given callId.
     */
    fun updateCallState(callId: Int, callOnHold: Boolean, requestStatus: Boolean)
    fun handleIncomingCallPush(incomingCallFcmData: IncomingCallFcmData)
    fun startCallThrough(accountId: String, code: String?)
    fun resetCallState()
    /**
     * The outcome of the request is reported through the callback.
     */
    fun requestCallThrough(callThroughInfo: CallThroughInfo, callback: CallThroughSipInfoCallback)
}
