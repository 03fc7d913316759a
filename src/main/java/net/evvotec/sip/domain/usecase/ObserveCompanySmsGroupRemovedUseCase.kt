package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap
import net.evvotec.sip.domain.model.messaging.Chat

interface ObserveCompanySmsGroupRemovedUseCase {

    fun observeCompanySmsGroupRemovedForChat(chat: Chat): Observable<*>

    fun observeCompanySmsGroupRemovedByJid(jid: String): Observable<*>

    /**
     * Only this variant is bound to a map operator; the other two return plain Observable.
     */
    fun observeCompanySmsGroupRemovedMapped(jid: String): ObservableMap<*>
}
