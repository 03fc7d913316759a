/*
 * Saves a chats history into the chat store and deletes stored chats that the caller reports as
 * missing, sparing any that the interacting-chats cache marks as active or pending. Saving comes
 * first, the deletes follow one at a time, and the run is logged with its counts. saveChatsHistory
 * is persist with nothing missing.
 */
package net.evvotec.sip.domain.interactors.chatshistory

import io.reactivex.rxjava3.core.Completable
import net.evvotec.sip.data.datasource.storages.cache.IInteractingChatsCache
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.chatshistory.ChatsHistory
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.messaging.IChatMarkAsUnreadSignRepository
import net.evvotec.sip.domain.repository.messaging.IChatMuteStatusRepository
import net.evvotec.sip.domain.repository.messaging.IChatRepository
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository
import net.evvotec.sip.utils.log.LogHelper
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

/**
 * Writes the chats history to the chat store: the listed chats are saved, and stored chats the
 * server no longer lists are removed unless the user is in or about to open them.
 */
@UserScope
class ChatsHistoryPersister(
    private val chatRepository: IChatRepository,
    messagingRepository: IMessagingRepository,
    contactRepository: IContactRepository,
    chatMuteStatusRepository: IChatMuteStatusRepository,
    chatMarkAsUnreadSignRepository: IChatMarkAsUnreadSignRepository,
    private val interactingChatsCache: IInteractingChatsCache,
) : IChatsHistoryPersister {

    @JvmField
    val loggerLazy: Lazy<ILogger> = lazyLogger(AppSoftwareLevel.Domain, AppFeature.User.Messaging)

    /**
     * Built on first use, from a provider given this instance.
     */
    private val logHelper by lazy { LogHelperProvider(this).invoke() as LogHelper }

    override fun saveChatsHistory(chatsHistory: ChatsHistory): Completable = persist(chatsHistory, emptyList())

    override fun persist(chatsHistory: ChatsHistory, missingChatJids: List<String>): Completable {
        // Example: missing a, b and c, with a active and c pending, leaves only b to delete.
        val removedChatJids = missingChatJids.filter {
            !interactingChatsCache.isActive(it) && !interactingChatsCache.isPending(it)
        }
        // Deletes start only after saveChats completes, and concat runs them in order, stopping at
        // the first failure; a failed save means nothing is deleted.
        return chatRepository.saveChats(chatsHistory.chatList)
            .andThen(Completable.concat(removedChatJids.map { chatRepository.deleteChat(it) }))
            .compose(logHelper.logCompletable("[persist] chats: ${chatsHistory.chats.size}, removed: ${removedChatJids.size}"))
    }
}
