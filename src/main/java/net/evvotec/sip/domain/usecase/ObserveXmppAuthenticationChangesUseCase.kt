/*
 * Streams XMPP authentication changes as Booleans, and the flag chooses whether the unread counter
 * is updated too.
 */
package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.core.Observable

interface ObserveXmppAuthenticationChangesUseCase {

    fun observeXmppAuthenticationChanges(needUpdateUnreadCounter: Boolean): Observable<Boolean>
}
