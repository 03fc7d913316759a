package net.evvotec.sip.domain.interactors.messaging

import io.reactivex.rxjava3.core.Observable

/**
 * getChatTitle uses RxJava 3 and emits presence items; the observe methods return RxJava 1
 * streams of the chat's company SMS group and its updates.
 */
interface IChatTitleInteractor {

    fun getChatTitle(jid: String): Observable<*>

    fun observeChatTitle(jid: String): rx.Observable<*>

    fun observeContactName(jid: String): rx.Observable<*>
}
