package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnEach

interface GetOrCreateOrRequestChatUseCase {

    /**
     * The doOnEach callback fires for every item, error and completion, once per subscriber.
     */
    fun getOrCreateOrRequestChat(jid: String): ObservableDoOnEach<*>
}
