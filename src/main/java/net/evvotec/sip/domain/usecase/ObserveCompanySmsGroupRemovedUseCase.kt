/*
 * Offers three Observable streams of removed CompanySmsGroup values. One is keyed by a Chat, and
 * two are keyed by a JID string, the last of them named as mapped.
 */
package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.core.Observable
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup

interface ObserveCompanySmsGroupRemovedUseCase {

    fun observeCompanySmsGroupRemovedForChat(chat: Chat): Observable<CompanySmsGroup>

    fun observeCompanySmsGroupRemovedByJid(jid: String): Observable<CompanySmsGroup>

    fun observeCompanySmsGroupRemovedMapped(jid: String): Observable<CompanySmsGroup>
}
