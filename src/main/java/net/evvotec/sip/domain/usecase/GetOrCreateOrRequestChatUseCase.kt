/*
 * Resolves the chat for a JID as an Observable, so it may emit more than one Chat.
 */
package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.core.Observable
import net.evvotec.sip.domain.model.messaging.Chat

interface GetOrCreateOrRequestChatUseCase {

    fun getOrCreateOrRequestChat(jid: String): Observable<Chat>
}
