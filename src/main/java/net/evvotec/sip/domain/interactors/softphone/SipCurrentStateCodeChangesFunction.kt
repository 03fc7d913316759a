/*
 * Implements RxJava's Function from a SipConnectionState to an Int, but every call to apply throws
 * NullPointerException instead of returning.
 */
package net.evvotec.sip.domain.interactors.softphone

import io.reactivex.rxjava3.functions.Function

import net.evvotec.sip.domain.model.softphone.SipConnectionState

internal class SipCurrentStateCodeChangesFunction : Function<SipConnectionState, Int> {
    override fun apply(sipConnectionState: SipConnectionState): Int {
        throw NullPointerException()
    }
}
