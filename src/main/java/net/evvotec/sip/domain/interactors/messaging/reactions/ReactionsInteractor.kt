/*
 * Keeps message reactions in step between the messaging repository and local chat storage. It
 * sends or stores reaction toggles, syncs a chat's reactions, and exposes streams of reaction
 * summaries and authors. sendReaction records toggles in flight in pendingToggles under lock, and
 * the two subscriptions opened by initialize drop them as matching reaction events arrive.
 * reactionsSubject carries message IDs, so getReactionsForMessage can make getReactionsSummary and
 * observeReactions load again. clearAll ends both subscriptions.
 */
package net.evvotec.sip.domain.interactors.messaging.reactions

import net.evvotec.sip.domain.interactors.messaging.MessagingDispatcherInteractor
import net.evvotec.sip.domain.model.messaging.MessageReaction
import net.evvotec.sip.domain.model.messaging.ReactionContact
import net.evvotec.sip.domain.model.messaging.ReactionsAuthors
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.messaging.IChatChunksRepositoryProxy
import net.evvotec.sip.domain.repository.messaging.IChatRepository
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository
import net.evvotec.sip.domain.usecase.GetSingleContactByJidUseCase
import net.evvotec.sip.utils.extensions.toRxJava1Completable
import net.evvotec.sip.utils.extensions.toRxJava1Observable
import net.evvotec.sip.utils.extensions.toRxJava1Single
import net.evvotec.sip.utils.extensions.toRxJava3Observable
import net.evvotec.sip.utils.extensions.unsubscribeQuietly
import net.evvotec.sip.utils.messaging.JidUtils
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import rx.Completable
import rx.Emitter
import rx.Observable
import rx.Single
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

class ReactionsInteractor(
    private val messagingEventsSupplier: MessagingDispatcherInteractor.IMessagingEventsSupplier,
    private val messagingRepository: IMessagingRepository,
    @JvmField val chatRepository: IChatRepository,
    @JvmField val contactRepository: IContactRepository,
    private val getSingleContactByJidUseCase: GetSingleContactByJidUseCase,
    @JvmField val chatChunksRepository: IChatChunksRepositoryProxy,
) : IReactionsInteractor {

    private val logger by lazyLogger(AppSoftwareLevel.Domain, AppFeature.User.Messaging.Reactions)

    /**
     * Guards every read and write of pendingToggles, which is touched both from the subscriber of
     * sendReaction and from the computation-scheduler callbacks.
     */
    private val lock = Any()
    private var updatesSubscription: Subscription? = null
    private var failuresSubscription: Subscription? = null

    /**
     * Equality is by value of all three fields, so an entry built from an incoming reaction
     * removes the entry sendReaction added for the same chat, message and reaction.
     */
    data class ToggleReactionInfo(val chatJid: String, val stanzaId: String, val reactionId: String)

    // Reaction toggles that were sent but not yet confirmed by an update or a failure.
    private val pendingToggles = mutableSetOf<ToggleReactionInfo>()

    /**
     * Emits a message ID each time that message's reaction authors have been saved; the two
     * observing methods filter it by their own ID to reload.
     */
    @JvmField val reactionsSubject = PublishSubject.create<String>()

    override fun initialize() {
        /**
         * Each reaction update from the events supplier clears its matching pending toggles; the
         * RxJava 3 source is bridged to RxJava 1 with a buffering backpressure mode.
         */
        updatesSubscription = messagingEventsSupplier
            .getMessageReactionUpdates()
            .toRxJava1Observable(Emitter.BackpressureMode.BUFFER)
            .subscribeOn(Schedulers.computation())
            .subscribe(::removeReactionFromProgress, { logger.logThrowable(it) })

        /**
         * Reactions from observeSending also clear pending toggles; removing an entry that is
         * already gone does nothing, so a reaction reported on both streams is harmless.
         */
        failuresSubscription = (messagingRepository.observeSending() as io.reactivex.rxjava3.core.Observable<MessageReaction>)
            .toRxJava1Observable(Emitter.BackpressureMode.BUFFER)
            .subscribeOn(Schedulers.computation())
            .subscribe(::removeReactionFromProgress, { logger.logThrowable(it) })
    }

    override fun clearAll() {
        // Only the subscriptions are cancelled; the fields keep their references and
        // pendingToggles keeps its entries.
        updatesSubscription.unsubscribeQuietly()
        failuresSubscription.unsubscribeQuietly()
    }

    /**
     * Fetched reactions from the from timestamp are applied to the chat. An error in the request
     * or the apply is replaced by deleting the chat's stored chunks, so the returned Completable
     * ends as that deletion ends.
     */
    override fun syncReactions(from: Long, to: Long, chatJid: String): Completable = messagingRepository
        .requestMessageReactionsUpdate(from, chatJid)
        .toRxJava1Single()
        .flatMapCompletable { reactions ->
            chatRepository.applyReactionUpdate(reactions, chatJid).toRxJava1Completable()
        }
        .onErrorResumeNext {
            chatChunksRepository.deleteChunks(chatJid).toRxJava1Completable()
        }

    override fun sendReaction(chatJid: String, stanzaId: String, reactionId: String, isAdding: Boolean): Completable {
        val toggleReactionInfo = ToggleReactionInfo(chatJid, stanzaId, reactionId)
        // The set update runs only on subscription. Adding returns false when the same triple is
        // already pending. For example, two add calls for chat A, stanza S, reaction R before any
        // confirmation: the second sees false and completes without sending. Removing always
        // proceeds, even if nothing was pending.
        val sendUpdate = Single.fromCallable {
            synchronized(lock) {
                if (isAdding) pendingToggles.add(toggleReactionInfo)
                else { pendingToggles.remove(toggleReactionInfo); true }
            }
        }.flatMapCompletable { shouldUpdate ->
            if (shouldUpdate) {
                // The group-chat flag comes from the JID. Adding goes through sendTextMessage,
                // while removal goes through storeMessage.
                Completable.fromAction {
                    val isGroupChat = JidUtils.isConferenceJid(chatJid)
                    if (isAdding) messagingRepository.sendTextMessage(chatJid, stanzaId, reactionId, isGroupChat)
                    else messagingRepository.storeMessage(chatJid, stanzaId, reactionId, isGroupChat)
                }
            } else Completable.complete()
        }
        // A failed send or store releases the toggle so the same reaction can be tried again; the
        // error still reaches the subscriber.
        return sendUpdate.doOnError { synchronized(lock) { pendingToggles.remove(toggleReactionInfo) } }
    }

    private fun removeReactionFromProgress(reaction: MessageReaction) {
        synchronized(lock) {
            // One event may carry several reactions for the chat. Each is matched by message ID
            // and reaction ID, and ones never sent from here are simply absent from the set.
            reaction.reactions.forEach { potentialReaction ->
                pendingToggles.remove(
                    ToggleReactionInfo(
                        chatJid = reaction.chatJid,
                        stanzaId = potentialReaction.messageId,
                        reactionId = potentialReaction.reactionId
                    )
                )
            }
        }
    }

    /**
     * Loads once on subscription through just(messageId), then again each time reactionsSubject
     * emits this ID; other IDs are filtered out.
     */
    override fun getReactionsSummary(messageId: String) =
        Observable.merge(Observable.just(messageId), reactionsSubject)
            .filter { messageId == it }
            .flatMapSingle { chatRepository.loadChatReactions(messageId).toRxJava1Single() }

    /**
     * Only reactions for the given chat pass, each reduced to its operation. The comparison is
     * plain equality, so a null chatJid passes only reactions whose chatJid is null.
     */
    override fun getReactionsStream(chatJid: String?): Observable<MessageReaction.Operation> =
        (messagingRepository.observeSending() as io.reactivex.rxjava3.core.Observable<MessageReaction>)
        .toRxJava1Observable(Emitter.BackpressureMode.BUFFER)
        .filter { it.chatJid == chatJid }
        .map(MessageReaction::operation)
        .subscribeOn(Schedulers.computation())

    /**
     * The fetched authors are saved with the current user's JID before being emitted. Only after
     * that save succeeds is the message ID pushed to reactionsSubject.
     */
    override fun getReactionsForMessage(chatJid: String, messageId: String): Single<ReactionsAuthors> =
        (messagingRepository.getConversation(messageId, chatJid) as io.reactivex.rxjava3.core.Single<ReactionsAuthors>)
        .toRxJava1Single()
        .flatMap { authors ->
            chatRepository
                .saveReactionAuthors(authors, contactRepository.getCurrentUserDelegate().getUserJid())
                .toRxJava1Completable()
                .toSingleDefault(authors)
        }
        .doOnSuccess { reactionsSubject.onNext(messageId) }

    override fun observeReactions(
        messageId: String,
        reactionId: String
    ): io.reactivex.rxjava3.core.Observable<List<ReactionContact>> {
        // Same trigger as getReactionsSummary: one run at once, then one per matching
        // reactionsSubject emission. flatMap keeps earlier runs going alongside later ones.
        return Observable.merge(Observable.just(messageId), reactionsSubject)
            .filter { messageId == it }
            .toRxJava3Observable()
            .flatMap {
                // Each run looks up every author of this reaction as a contact and gathers the
                // results into one list, with the author's order attached. toList emits only after
                // all lookups finish.
                contactRepository.getCurrentUser().flatMap { currentUser ->
                    chatRepository.getParticipantStatus(messageId, reactionId)
                        .flatMapObservable { authors -> io.reactivex.rxjava3.core.Observable.fromIterable(authors) }
                        .flatMap { authorEntry ->
                            getSingleContactByJidUseCase
                                .getSingleContactByJid(authorEntry.authorJid)
                                .map { contact ->
                                    ReactionContact(contact, currentUser, authorEntry.order)
                                }
                                .toObservable()
                                .onErrorResumeNext { throwable ->
                                    logger.logThrowableWithObject(
                                        throwable,
                                        "Could not get contact by jid: ${authorEntry.authorJid}",
                                        null
                                    )
                                    // A failed contact lookup is logged and drops just that author
                                    // from the list instead of failing the whole run.
                                    io.reactivex.rxjava3.core.Observable.empty<ReactionContact>()
                                }
                        }
                        .toList()
                }.toObservable()
            }
    }
}
