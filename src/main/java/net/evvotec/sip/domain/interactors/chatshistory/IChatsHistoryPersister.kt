package net.evvotec.sip.domain.interactors.chatshistory

import io.reactivex.rxjava3.core.Completable
import net.evvotec.sip.domain.model.chatshistory.ChatsHistory

/**
 * Interface for persisting [ChatsHistory] data.
 */
interface IChatsHistoryPersister {

    /**
     * The outcome of saving is reported only through the returned Completable.
     */
    fun saveChatsHistory(chatsHistory: ChatsHistory): Completable

    /**
     * Saves the history's chats and removes the stored chats the server no longer lists.
     */
    fun persist(chatsHistory: ChatsHistory, missingChatJids: List<String>): Completable
}
