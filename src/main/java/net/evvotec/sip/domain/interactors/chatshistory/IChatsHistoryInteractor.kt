/*
 * Declares chat-history operations: reads and streams of the history, single chats, loading state
 * and boundaries, plus bulk edits that each return a Completable. Most bulk edits take jid lists.
 * Archiving takes an ArrayList of Chat, and read-state changes take ChatLastItemInfo lists.
 */
package net.evvotec.sip.domain.interactors.chatshistory

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.chatshistory.ChatsHistory
import net.evvotec.sip.domain.model.chatshistory.LoadingState
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.ChatLastItemInfo
import net.evvotec.sip.domain.model.messaging.CompanySmsGroupsBar
import java.util.Optional

/**
 * Chat operations take ArrayList and report only completion or error; saveChats alone returns
 * the unread count of each given chat jid.
 */
interface IChatsHistoryInteractor {

    fun getChatsHistorySingle(): Single<ChatsHistory>

    fun saveChats(chatJids: List<String>): Single<Map<String, Int>>

    fun observeChat(jid: String): Observable<Chat>

    fun observeChatsHistory(): Observable<ChatsHistory>

    fun observeLoadState(): Observable<LoadingState>

    fun observeChatsUpdates(): Observable<List<Chat>>

    /**
     * The element type of this stream is left unspecified, as with loadHistory.
     */
    fun observeDeferredHistory(): Observable<*>

    fun observeCompanySmsGroupsBar(): Observable<CompanySmsGroupsBar>

    fun deleteChats(chatJids: List<String>): Completable

    fun markChatsAsRead(items: List<ChatLastItemInfo>): Completable

    fun markChatsAsUnread(items: List<ChatLastItemInfo>): Completable

    fun clearChatsHistory(): Completable

    fun archiveChats(chats: ArrayList<Chat>): Completable

    fun unarchiveChats(chats: ArrayList<Chat>): Completable

    fun muteChats(chatJids: List<String>): Completable

    fun unmuteChats(chatJids: List<String>): Completable

    /**
     * Each emission is an Optional that either holds a pair of Long values or is empty.
     */
    fun observeHistoryBoundaries(): Observable<Optional<Pair<Long, Long>>>

    fun pinChats(chatJids: List<String>): Completable

    fun unpinChats(chatJids: List<String>): Completable

    /**
     * chatKey may be null, and showError is passed through to the implementation.
     */
    fun loadHistory(chatKey: String?, showError: Boolean): Observable<*>
}
