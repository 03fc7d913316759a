/*
 * Contract for SIP connection status: callback registration, the current connection and
 * registration state, a connection state stream, and a request for a call state update.
 */
package net.evvotec.sip.domain.interactors.call

import io.reactivex.rxjava3.core.Observable

import net.evvotec.sip.domain.model.softphone.SipConnectionState

interface IConnectionStateService {

    fun addCallback(callback: ISoftphoneServiceCallback)
    fun removeCallback(callback: ISoftphoneServiceCallback)
    fun getConnectionState(): SipConnectionState
    fun requestCallState()
    fun getRegistrationState(): Int
    fun observeConnectionState(): Observable<SipConnectionState>

    companion object
}
