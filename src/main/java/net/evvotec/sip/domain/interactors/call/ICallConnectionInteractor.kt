package net.evvotec.sip.domain.interactors.call

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import net.evvotec.sip.domain.model.call.CallAudioState
import net.evvotec.sip.domain.model.call.ICallConnection
import net.evvotec.sip.domain.model.call.ICallConnectionStateListener
import net.evvotec.sip.domain.model.service.ForegroundServiceNotification
import net.evvotec.sip.service.call.ICallsConnectionActions
import net.evvotec.sip.service.call.SoftphoneServiceConnection

/**
 * Combines the service connection callback, call actions and connection state listening behind one
 * interface.
 */
interface ICallConnectionInteractor :
    SoftphoneServiceConnection.ICallback,
    ICallsConnectionActions,
    ICallConnectionStateListener {

    fun getAudioState(callId: Int): CallAudioState?
    /**
     * The callback is the hosting Service.
     */
    fun setCallback(callback: Callback)
    fun handleIntent(intent: Intent?)
    /**
     * Null when the connection cannot be created; placeCall then handles the failure.
     */
    fun createCallConnection(isIncoming: Boolean, address: Uri?, extras: Bundle?): ICallConnection?
    /**
     * Handles a connection that could not be created: the call is rejected locally.
     */
    fun placeCall(isIncoming: Boolean, address: Uri?, extras: Bundle?)
    fun onDestroy()

    /**
     * Lets the interactor stop its host service and show its foreground notification.
     */
    interface Callback {
        fun stopSelf()
        fun showForegroundNotification(foregroundNotification: ForegroundServiceNotification?)
    }
}
