/*
 * Contract for a stream of chat-history snapshots; the optional onUpdate callback defaults to a
 * no-op.
 */
package net.evvotec.sip.domain.interactors.chatshistory

import net.evvotec.sip.domain.model.chatshistory.ChatsHistory
import rx.Observable

interface IChatsHistoryProvider {
    fun observeChatsHistory(onUpdate: () -> Unit = {}): Observable<ChatsHistory>
}
