/*
 * Turns a SIP-not-registered callback into an error on the wrapped Single emitter, which
 * CallThroughPresenter reports as SIP_NOT_REGISTERED.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.core.SingleEmitter
import net.evvotec.sip.domain.interactors.call.ISIPInfoCallback

class CallThroughSipInfoCallback(
    val emitter: SingleEmitter<Unit>
) : ISIPInfoCallback {
    override fun onSipNotRegistered() {
        emitter.onError(StartCallThroughError.SipNotRegistered.instance)
    }
}
