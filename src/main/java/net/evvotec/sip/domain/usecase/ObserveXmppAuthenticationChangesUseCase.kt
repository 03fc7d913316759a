package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.internal.operators.observable.ObservableSubscribeOn

interface ObserveXmppAuthenticationChangesUseCase {

    /**
     * subscribeOn fixes where the upstream subscribes; a caller's own subscribeOn does not change
     * it.
     */
    fun observeXmppAuthenticationChanges(needUpdateUnreadCounter: Boolean): ObservableSubscribeOn<*>
}
