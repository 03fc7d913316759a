package net.evvotec.sip.domain.usecase

import io.reactivex.internal.operators.observable.ObservableIgnoreElementsCompletable

interface RequestForPresenceUseCase {
    /**
     * Only completes or errors; emitted Boolean values are discarded.
     */
    fun requestPresence(jid: String, subscribe: Boolean): ObservableIgnoreElementsCompletable<Boolean>
}
