/*
 * Turns XMPP authentication changes into a stream of chat-history snapshots. Each non-empty JID
 * that reaches the pipeline first runs the caller's onUpdate callback, then loads that account's
 * chats from IChatRepository, paired with all message drafts read at that moment, as one
 * ChatsHistory. The lambda near the end unsubscribes the stored subscription field, and
 * doAfterTerminate resets the field to null once the stream completes or fails.
 */
package net.evvotec.sip.domain.interactors.chatshistory

import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.domain.model.chatshistory.ChatsHistory
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.ChatMessageDraft
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.messaging.IChatMarkAsUnreadSignRepository
import net.evvotec.sip.domain.repository.messaging.IChatMuteStatusRepository
import net.evvotec.sip.domain.repository.messaging.IChatRepository
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository
import net.evvotec.sip.domain.usecase.GetAllChatMessageDraftsUseCase
import net.evvotec.sip.domain.usecase.ObserveXmppAuthenticationChangesUseCase
import net.evvotec.sip.utils.extensions.toRxJava1Observable
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.LoggerFactory
import rx.Emitter
import rx.Observable
import rx.Single
import rx.Subscription

class ChatsHistoryProvider constructor(

    private val messagingRepository: IMessagingRepository,
    private val chatRepository: IChatRepository,
    private val globalStorage: IGlobalStorage,
    private val chatMuteStatusRepository: IChatMuteStatusRepository,
    private val chatMarkAsUnreadSignRepository: IChatMarkAsUnreadSignRepository,
    private val chatsHistoryPostProcessor: ChatsHistoryPostProcessor,
    private val observeXmppAuthenticationChangesUseCase: ObserveXmppAuthenticationChangesUseCase,
    private val contactRepository: IContactRepository,
    private val getAllChatMessageDraftsUseCase: GetAllChatMessageDraftsUseCase
) : IChatsHistoryProvider {

    private val logger =
        LoggerFactory.createLogger(
            softwareLevel = AppSoftwareLevel.Domain,
            feature = AppFeature.User.Chat
        )

    private var subscription: Subscription? = null

    override fun observeChatsHistory(onUpdate: () -> Unit): Observable<ChatsHistory> =
        observeXmppAuthenticationChangesUseCase(emitWhileStarting = false)
            .toRxJava1Observable(Emitter.BackpressureMode.BUFFER)
            .publish().refCount().run {
                // publish().refCount() makes both sources passed here share one upstream
                // subscription to the authentication changes. The lambda given to the second
                // source accepts only non-empty JIDs.
                Observable.b(o(), G(1).n { jid -> jid.isNotEmpty() })
            }
            .N { jid ->
                onUpdate()
                // Drafts are read inside this lambda, so each JID emission gets the drafts current
                // at that moment, not a set captured when observeChatsHistory was first called.
                loadChatsHistory(jid, getAllChatMessageDraftsUseCase())
            }
            .l { subscription?.unsubscribe() }
            .doAfterTerminate { subscription = null }

    /**
     * Holds a collection of chats together with the JIDs of removed chats.
     */
    data class HistoryResult(
        val chats: Collection<Chat>, val removedChatJids: Collection<String>
    )

    /**
     * Yields one ChatsHistory built from the chats for myJid plus the given drafts, which pass
     * through unchanged.
     */
    private fun loadChatsHistory(myJid: String, drafts: Collection<ChatMessageDraft>): Single<ChatsHistory> =
        chatRepository.getChats(myJid)
            .l { chats -> chats to drafts }
            .l { (chats, chatDrafts) -> ChatsHistory(chats, chatDrafts) }
}
