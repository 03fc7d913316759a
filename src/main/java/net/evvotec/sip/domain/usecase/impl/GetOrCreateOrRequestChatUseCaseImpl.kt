/*
 * Returns a chat for a jid as a stream: first the chat from getOrCreateChat, then, for group chats
 * only, a copy that keeps the local state but takes subject, mode, owner and participants from the
 * server. Server data comes from one of two per-jid SharedObservableExpireCache instances, read
 * through getIfFresh. MMS groups use groupChatCache, which waits for a true value from the XMPP
 * authentication stream before fetching the channel. Other groups, and jids whose lookup throws
 * ChatNotFoundException, use chatCache. Both caches pass the fetched channel to createChatAndSend
 * and drop any error it raises.
 */
package net.evvotec.sip.domain.usecase.impl

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.exceptions.ChatNotFoundException
import net.evvotec.sip.domain.repository.messaging.IChatRepository
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository
import net.evvotec.sip.domain.usecase.GetOrCreateChatUseCase
import net.evvotec.sip.domain.usecase.GetOrCreateOrRequestChatUseCase
import net.evvotec.sip.domain.usecase.ObserveXmppAuthenticationChangesUseCase
import net.evvotec.sip.utils.cache.SharedObservableExpireCache
import net.evvotec.sip.utils.time.ITime
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

@UserScope
class GetOrCreateOrRequestChatUseCaseImpl @Inject constructor(
    private val messagingRepository: IMessagingRepository,
    private val chatRepository: IChatRepository,
    private val getOrCreateChatUseCase: GetOrCreateChatUseCase,
    time: ITime,
    private val observeXmppAuthenticationChangesUseCase: ObserveXmppAuthenticationChangesUseCase,
) : GetOrCreateOrRequestChatUseCase {

    private val logger by lazyLogger(AppSoftwareLevel.Domain, AppFeature.User.Messaging)

    /**
     * For each jid this fetches the channel and then runs ChatRequestFunction, so the stream emits
     * the fetched chat even when createChatAndSend fails.
     */
    private val chatCache = SharedObservableExpireCache<String, Chat>(
        TimeUnit.MILLISECONDS,
        time
    ) { chatJid ->
        (messagingRepository.getChannel(chatJid) as Single<Chat>)
            .flatMap(ChatRequestFunction())
            .toObservable()
    }

    /**
     * Every true value from the authentication stream starts a new getChannel and
     * createChatAndSend. If authentication reports true more than once, this cache can emit
     * several server chats for one jid.
     */
    private val groupChatCache = SharedObservableExpireCache<String, Chat>(
        TimeUnit.MILLISECONDS,
        time
    ) { chatJid ->
        observeXmppAuthenticationChangesUseCase.observeXmppAuthenticationChanges(false)
            .filter(GroupMmsResultPredicate)
            .flatMapSingle(GroupMmsReactionsFunction(chatJid))
            .flatMapSingle(GroupMmsRequestFunction())
    }

    override fun getOrCreateOrRequestChat(chatJid: String): Observable<Chat> {
        // If getOrCreateChat fails with ChatNotFoundException, the result falls back to chatCache
        // for the same jid. All other errors reach the subscriber unchanged.
        return getOrCreateChatUseCase.getOrCreateChat(chatJid)
            .flatMapObservable { cachedChat: Chat ->
                if (cachedChat.isGroup()) {
                    // The isMms flag decides which cache a group uses: an MMS group gets the
                    // authentication-gated cache, any other group gets chatCache.
                    val cache = if (cachedChat.isMms) groupChatCache else chatCache
                    // concat emits the local chat at once and the merged chat only later, when the
                    // cache emits. Subscribers therefore get one item even while the server fetch
                    // is pending.
                    return@flatMapObservable Observable.concat(
                        Observable.just(cachedChat),
                        cache.storage.getIfFresh(cachedChat.jid)!!.map { serverChannel: Chat ->
                            // Local state comes from the cached chat, subject, mode, owner and participants from the server
                            val chat = Chat(
                                cachedChat.jid,
                                serverChannel.subject,
                                serverChannel.mode,
                                cachedChat.mentionTime,
                                cachedChat.isPinned,
                                cachedChat.isMuted,
                                cachedChat.isHidden,
                                cachedChat.lastStanza,
                                cachedChat.lastReadTime,
                                cachedChat.messageDraft,
                                cachedChat.creationTime,
                                cachedChat.description,
                                cachedChat.lastStanzaTime,
                                cachedChat.updateTime,
                            )
                            // These properties are not constructor parameters, so they are set
                            // after construction. Without these lines they would keep the values
                            // Chat gives them by default.
                            chat.isArchived = cachedChat.isArchived
                            chat.ownerJid = serverChannel.ownerJid
                            chat.unreadCount = cachedChat.unreadCount
                            chat.updateParticipants(serverChannel.participants)
                            chat.extras = cachedChat.extras
                            chat
                        }
                    )
                }
                // A non-group chat produces exactly one item and does not query the server.
                return@flatMapObservable Observable.just(cachedChat)
            }
            .onErrorResumeNext { error: Throwable ->
                when (error) {
                    is ChatNotFoundException -> chatCache.storage.getIfFresh(chatJid)!!
                    else -> Observable.error(error)
                }
            }
            .doOnNext { chat ->
                if (chat.participants.isEmpty()) {
                    // This only logs the case. The chat with no participants is still passed
                    // downstream.
                    logger.logObject("[GetOrCreateOrRequestChatUseCase return chat with empty participants, chatJid:$chatJid]", null)
                }
            }
    }

    /**
     * Sends the chat's own jid, subject, owner, participants and mode back through
     * createChatAndSend. The Completable's error is turned into completion, so the input chat is
     * always the result.
     */
    private inner class ChatRequestFunction : Function<Chat, Single<Chat>> {

        override fun apply(chat: Chat): Single<Chat> {
            return chatRepository.createChatAndSend(
                chat.jid,
                chat.subject,
                chat.ownerJid,
                chat.participants,
                chat.mode
            ).onErrorComplete().toSingleDefault(chat)
        }
    }

    /**
     * Same body as ChatRequestFunction; it is used at the end of the MMS group pipeline.
     */
    private inner class GroupMmsRequestFunction : Function<Chat, Single<Chat>> {

        override fun apply(chat: Chat): Single<Chat> {
            return chatRepository.createChatAndSend(
                chat.jid,
                chat.subject,
                chat.ownerJid,
                chat.participants,
                chat.mode
            ).onErrorComplete().toSingleDefault(chat)
        }
    }

    /**
     * Ignores the boolean it receives; each value that reaches it only triggers a new channel
     * fetch for the fixed chatJid.
     */
    private inner class GroupMmsReactionsFunction(
        private val chatJid: String
    ) : Function<@JvmSuppressWildcards Boolean, Single<Chat>> {

        override fun apply(xmppAuthenticated: Boolean): Single<Chat> {
            return messagingRepository.getChannel(
                chatJid
            ) as Single<Chat>
        }
    }

    /**
     * Passes only true values, so the channel fetch waits until the authentication stream reports
     * true.
     */
    private object GroupMmsResultPredicate : Predicate<Boolean> {
        override fun test(isReactionRequestSent: Boolean): Boolean {
            return isReactionRequestSent
        }
    }
}
