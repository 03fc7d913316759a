/*
 * Contract for blocking until an incoming call is signalled or a timeout passes.
 */
package net.evvotec.sip.domain.interactors.softphone

import java.util.concurrent.TimeUnit

interface IIncomingCallWaiter {
    fun awaitIncomingCall(timeoutUnit: TimeUnit): Boolean
    fun releaseAll()
}
