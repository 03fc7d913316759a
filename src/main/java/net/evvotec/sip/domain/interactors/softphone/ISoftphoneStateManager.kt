/*
 * Declares the holder of SIP connection state, which also receives registration events through the
 * inherited listener. State is pushed in through setters and the call-end and error callbacks. It
 * is read directly or from a BehaviorSubject, which replays its latest value to each new
 * subscriber.
 */
package net.evvotec.sip.domain.interactors.softphone

import io.reactivex.rxjava3.subjects.BehaviorSubject
import net.evvotec.sip.broadcast.RegistrationBroadcastReceiver
import net.evvotec.sip.domain.model.softphone.SipConnectionState

interface ISoftphoneStateManager : RegistrationBroadcastReceiver.IRegistrationListener {
    interface ICallback {
        fun onConnectionStateChanged(state: SipConnectionState)
    }
    fun connectionStateSubject(): BehaviorSubject<SipConnectionState>
    fun getActiveSessionCount(): Int
    fun getConnectionState(): SipConnectionState
    fun onCallEnded(callId: Int)
    fun onError(throwable: Throwable)
    /**
     * A registration whose configuration fetch was cancelled before it reached the worker.
     */
    fun onRegistrationCancelled()
    fun setRegistrationId(int: Int)
    fun setCallState(state: Int)
    fun setConnected(connected: Boolean)
    fun disconnect()
    fun reset()
    /**
     * Takes the concrete SoftphoneInteractor rather than ISoftphoneInteractor.
     */
    fun setInteractor(interactor: SoftphoneInteractor)
}
