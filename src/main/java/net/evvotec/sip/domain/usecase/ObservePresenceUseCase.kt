package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnLifecycle

interface ObservePresenceUseCase {

    /**
     * doOnLifecycle callbacks fire on subscribe and dispose, separately for each subscriber.
     */
    fun observePresence(jid: String, fetchPresenceDuration: Boolean): ObservableDoOnLifecycle<*>
}
