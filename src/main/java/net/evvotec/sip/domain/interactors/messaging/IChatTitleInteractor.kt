package net.evvotec.sip.domain.interactors.messaging

import io.reactivex.rxjava3.core.Observable

/**
 * getChatTitle uses RxJava 3, while the observe methods return RxJava 1 streams.
 */
interface IChatTitleInteractor {

    fun getChatTitle(jid: String): Observable<String>

    fun observeChatTitle(jid: String): rx.Observable<String?>

    fun observeContactName(jid: String): rx.Observable<String?>
}
