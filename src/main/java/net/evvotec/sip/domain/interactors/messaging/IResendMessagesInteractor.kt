package net.evvotec.sip.domain.interactors.messaging

import io.reactivex.rxjava3.internal.operators.completable.CompletableSubscribeOn

interface IResendMessagesInteractor {
    /**
     * Ends in subscribeOn, so the resend work runs on the scheduler chosen by the implementation.
     */
    fun resendMessages(): CompletableSubscribeOn
}
