/*
 * Contract for controlling the softphone: stopping, disconnecting, restarting, handling an
 * incoming call push, placing a call with an optional code, resetting call state, and requesting
 * call-through SIP info through a callback.
 */
package net.evvotec.sip.domain.interactors.call

import net.evvotec.sip.domain.model.call.CallThroughInfo
import net.evvotec.sip.domain.model.gcm.IncomingCallFcmData
import net.evvotec.sip.ui.mvp.presenters.CallThroughSipInfoCallback

interface ISoftphoneController {
    fun stop()
    fun disconnect()
    /**
     * requireUpdateSipSettings clears the stored SIP configuration; dropCalls ends the given callId first.
     */
    fun restart(callId: Int, requireUpdateSipSettings: Boolean, dropCalls: Boolean)
    fun handleIncomingCallPush(incomingCallFcmData: IncomingCallFcmData)
    fun makeCall(address: String, code: String?)
    fun resetCallState()
    fun requestCallThrough(callThroughInfo: CallThroughInfo, callback: CallThroughSipInfoCallback)
}
