/*
 * Keeps one in-memory list of chats, sorted newest first, in historySubject and pushes each new
 * version to subscribers. loadHistory fills it: a null key replaces it with a fresh first page,
 * and a time key appends older chats. While observeChatsHistory is subscribed, store message
 * events swap in the reloaded chat, and deleteChats trims the list after the store deletes
 * succeed. Event updates and trims are dropped until some page has loaded, so loadHistory(null)
 * must succeed first. The read, unread, clear, archive, mute and pin calls only change
 * repositories and leave the list alone, and loadStateSubject reports loading progress.
 */
package net.evvotec.sip.domain.interactors.chatshistory

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.IMobileContactsStorage
import net.evvotec.sip.domain.model.chatshistory.ChatsHistory
import net.evvotec.sip.domain.model.chatshistory.ChatsHistorySource
import net.evvotec.sip.domain.model.chatshistory.LoadingState
import net.evvotec.sip.domain.model.chatshistory.ModificationSource
import net.evvotec.sip.domain.model.chatshistory.RecentChat
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.ChatLastItemInfo
import net.evvotec.sip.domain.model.messaging.CompanySmsGroupsBar
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.features.IFeaturesRepository
import net.evvotec.sip.domain.repository.messaging.IChatMuteStatusRepository
import net.evvotec.sip.domain.repository.messaging.IChatPinStatusRepository
import net.evvotec.sip.domain.repository.messaging.IChatRepository
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository
import net.evvotec.sip.domain.repository.notifications.INotificationsRepository
import net.evvotec.sip.domain.usecase.ObserveXmppAuthenticationChangesUseCase
import net.evvotec.sip.utils.extensions.toRxJava3Completable
import net.evvotec.sip.utils.extensions.toRxJava3Observable
import net.evvotec.sip.utils.extensions.toRxJava3Single
import java.util.Optional

/**
 * The chats list of the Messaging tab: pages of chats read from the chat store, newest first,
 * kept in one history that follows the store's chat updates.
 */
class ChatsHistoryInteractor(
    private val chatRepository: IChatRepository,
    contactRepository: IContactRepository,
    contactsStorage: IMobileContactsStorage,
    private val messagingRepository: IMessagingRepository,
    featuresRepository: IFeaturesRepository,
    notificationsRepository: INotificationsRepository,
    private val chatMuteStatusRepository: IChatMuteStatusRepository,
    observeXmppAuthenticationChangesUseCase: ObserveXmppAuthenticationChangesUseCase,
    private val companySmsGroupProvider: ICompanySmsGroupProvider,
    companySmsGroupEventsProcessor: ICompanySmsGroupEventsProcessor,
    private val chatPinStatusRepository: IChatPinStatusRepository,
    private val chatsMarkAsUnreadSignsProvider: ChatsMarkAsUnreadSignsProvider,
) : IChatsHistoryInteractor {

    private val historySubject = BehaviorSubject.create<ChatsHistory>()

    /**
     * Holds the last loading state and replays it to new subscribers; it has no value before the
     * first loadHistory subscription.
     */
    private val loadStateSubject = BehaviorSubject.create<LoadingState>()

    init {
        // Hands the events processor to the SMS group provider at construction, before any caller
        // can observe the groups bar.
        companySmsGroupProvider.setEventsProcessor(companySmsGroupEventsProcessor)
    }

    /** The company SMS groups bar, read again as the groups are requested and saved and as their chats change. */
    override fun observeCompanySmsGroupsBar(): Observable<CompanySmsGroupsBar> =
        companySmsGroupProvider.observeCompanySmsGroups().toRxJava3Observable().map { it as CompanySmsGroupsBar }

    /**
     * Reads every stored chat straight from the repository, sorted and tagged NOT_MODIFIED; it
     * neither reads nor updates historySubject.
     */
    override fun getChatsHistorySingle(): Single<ChatsHistory> =
        chatRepository.getChats().map { toHistory(it, ModificationSource.NOT_MODIFIED) }

    /** Answers the unread count of each given chat jid, as the store holds it. */
    override fun saveChats(chatJids: List<String>): Single<Map<String, Int>> =
        chatRepository.loadChatsByIds(ArrayList(chatJids))
            .map { chats -> chats.associate { it.chatJid to it.unreadCount } }

    override fun observeChat(jid: String): Observable<Chat> = chatRepository.observeChat(jid)

    /** The current history, then each change of it, including chats the store updates. */
    override fun observeChatsHistory(): Observable<ChatsHistory> =
        Observable.merge(
            historySubject,
            chatRepository.getMessagesSubject()
                .concatMapMaybe { chatRepository.loadChat(it.message.chatJid).onErrorComplete() }
                .doOnNext { applyUpdate(it) }
                .ignoreElements()
                .toObservable()
        )

    /**
     * As a BehaviorSubject it gives a new subscriber the current state at once, then each later
     * one.
     */
    override fun observeLoadState(): Observable<LoadingState> = loadStateSubject

    /**
     * Each single updated chat comes out as a one-element list.
     */
    override fun observeChatsUpdates(): Observable<List<Chat>> =
        chatRepository.getChatUpdatesSubject().map { listOf(it) }

    /**
     * skip(1) drops the value the subject replays on subscribe, so only changes made afterwards
     * arrive; if no history exists yet, the first history produced after subscribing is the one
     * dropped.
     */
    override fun observeDeferredHistory(): Observable<*> = historySubject.skip(1)

    /**
     * The deletes run concurrently, and the history is trimmed only after all of them complete; if
     * any fails, the merged Completable errors and the loaded list keeps every chat. An empty list
     * completes at once and re-emits the current history, if there is one.
     */
    override fun deleteChats(chatJids: List<String>): Completable =
        Completable.merge(chatJids.map { chatRepository.deleteChat(it) })
            .doOnComplete { removeFromHistory(chatJids) }

    /**
     * Only marks the chats read in the store; the loaded history is not touched here.
     */
    override fun markChatsAsRead(items: List<ChatLastItemInfo>): Completable =
        Completable.merge(items.map { chatRepository.markChatAsRead(it.chatJid) })

    override fun markChatsAsUnread(items: List<ChatLastItemInfo>): Completable =
        Completable.merge(items.map { chatsMarkAsUnreadSignsProvider.markAsUnread(it.chatJid).toRxJava3Completable() })

    /**
     * Reads all stored chats when subscribed, then clears each one's history concurrently; the
     * chats themselves are not deleted and historySubject is not updated.
     */
    override fun clearChatsHistory(): Completable =
        chatRepository.getChats()
            .flatMapCompletable { chats -> Completable.merge(chats.map { chatRepository.clearChatHistory(it.chatJid) }) }

    override fun archiveChats(chats: ArrayList<Chat>): Completable =
        Completable.merge(chats.map { chatRepository.archiveChat(it.chatJid) })

    /**
     * Each Chat passed in gets isArchived = false while the list of saves is built, that is when
     * this method is called, before subscription and whatever the outcome of the save.
     */
    override fun unarchiveChats(chats: ArrayList<Chat>): Completable =
        Completable.merge(chats.map { chat -> chat.isArchived = false; chatRepository.saveChat(chat) })

    /**
     * Status repository first, then the messaging repository; andThen starts the second only if
     * the first completes, so a failure there means setChatsMuted is never called.
     */
    override fun muteChats(chatJids: List<String>): Completable =
        chatMuteStatusRepository.muteChats(chatJids).toRxJava3Completable().andThen(messagingRepository.setChatsMuted(chatJids, true))

    /**
     * Same order as muteChats, ending with setChatsMuted(false).
     */
    override fun unmuteChats(chatJids: List<String>): Completable =
        chatMuteStatusRepository.unmuteChats(chatJids).toRxJava3Completable().andThen(messagingRepository.setChatsMuted(chatJids, false))

    /** Oldest and newest last-message times of the loaded history, empty while it has no chats. */
    override fun observeHistoryBoundaries(): Observable<Optional<Pair<Long, Long>>> =
        historySubject.map { history ->
            val times = history.chatList.map { it.lastMessageTime }
            // Example: last-message times 300, 100, 200 give Pair(100, 300), the oldest first and
            // the newest second.
            if (times.isEmpty()) Optional.empty() else Optional.of(Pair(times.min(), times.max()))
        }

    /**
     * Changes only the pin repository; the order of the history stays by time alone.
     */
    override fun pinChats(chatJids: List<String>): Completable =
        chatPinStatusRepository.pinChats(chatJids)

    override fun unpinChats(chatJids: List<String>): Completable =
        chatPinStatusRepository.unpinChats(chatJids)

    /**
     * A null chatKey reloads the first page and replaces the history; otherwise chatKey is the
     * last-message time below which the next page is read and appended. Emits the page's chats
     * (nothing for an empty page), then completes.
     */
    override fun loadHistory(chatKey: String?, showError: Boolean): Observable<*> {
        // A null key marks the first page; this decides both the Loading emission and whether the
        // result replaces or extends the list.
        val firstPage = chatKey == null
        val request = if (firstPage) {
            chatRepository.refreshChats()
        } else {
            // chatKey must be a decimal Long; toLong throws NumberFormatException here, when
            // loadHistory is called, not through the returned stream.
            val fromTime = chatKey!!.toLong()
            // Snapshot of already-loaded jids, taken at call time, so chats already in the list
            // are not appended twice.
            val loaded = historySubject.value?.chatList.orEmpty().map { it.chatJid }.toSet()
            // Example: fromTime 1000, stored chats X at 1200, Y at 900 and Z at 800 with Z already
            // loaded: only Y passes, X being too new and Z a duplicate. The page is every
            // remaining older chat, with no size limit here.
            chatRepository.getChats().map { chats ->
                chats.filter { it.lastMessageTime < fromTime && it.chatJid !in loaded }
            }
        }
        // Order: mute statuses are applied, Loading is emitted on subscription for a first page,
        // the history is written, and Ready follows. On error, Error is emitted only if showError
        // is set or no history exists yet; otherwise the state is left alone, and the error
        // reaches the subscriber either way.
        return request
            .flatMap { chats -> applyMuteStatuses(chats) }
            .doOnSubscribe { if (firstPage) loadStateSubject.onNext(LoadingState.Loading) }
            .doOnSuccess { chats ->
                synchronized(this@ChatsHistoryInteractor) {
                    // A first page replaces the list; a later page is appended to the value read
                    // now, under the lock, which may include event updates that arrived since the
                    // call. toHistory then re-sorts the whole list and tags every chat BY_REQUEST,
                    // older ones included.
                    val previous = if (firstPage) emptyList() else historySubject.value?.chatList.orEmpty()
                    historySubject.onNext(toHistory(previous + chats, ModificationSource.BY_REQUEST))
                }
                // Emitted after the lock is released, for first and later pages alike.
                loadStateSubject.onNext(LoadingState.Ready)
            }
            .doOnError { error ->
                if (showError || historySubject.value == null) loadStateSubject.onNext(LoadingState.Error(error))
            }
            .flatMapObservable { chats -> Observable.fromIterable(chats) }
    }

    /**
     * Sets isMuted on the chats themselves from the looked-up statuses; a chat with no entry keeps
     * its flag. If the lookup fails or returns a null map, the chats come back unchanged, so mute
     * data never fails a page load.
     */
    private fun applyMuteStatuses(chats: List<Chat>): Single<List<Chat>> =
        chatMuteStatusRepository.getMuteStatusesFor(chats.map { it.chatJid }).toRxJava3Single()
            .map { statuses ->
                chats.forEach { chat -> statuses?.get(chat.chatJid)?.let { chat.isMuted = it.isMuted } }
                // The same list, now holding the updated chats.
                chats
            }
            .onErrorReturnItem(chats)

    /** Puts an updated chat in place of its older copy, or at the top when it is new. */
    @Synchronized
    private fun applyUpdate(chat: Chat) {
        // With no history yet, the update is dropped, not kept for later.
        val current = historySubject.value ?: return
        // Example: the history holds A at 500 and B at 300, and B is updated to 700. Filtering
        // leaves A, B is appended, and toHistory sorts the result to B(700), A(500).
        val chats = current.chatList.filter { it.chatJid != chat.chatJid } + chat
        historySubject.onNext(toHistory(chats, ModificationSource.BY_EVENT))
    }

    /** Takes deleted chats out of the loaded history. */
    @Synchronized
    private fun removeFromHistory(chatJids: List<String>) {
        // Nothing to trim before the first page loads.
        val current = historySubject.value ?: return
        // Remaining chats are tagged BY_EVENT; jids not in the history are ignored.
        historySubject.onNext(toHistory(current.chatList.filter { it.chatJid !in chatJids }, ModificationSource.BY_EVENT))
    }

    /**
     * sortedByDescending is stable, so chats with equal times keep their input order; the source
     * is always LOCAL.
     */
    private fun toHistory(chats: List<Chat>, source: ModificationSource): ChatsHistory =
        ChatsHistory(
            chats.sortedByDescending { it.lastMessageTime }.map { RecentChat(it, source) },
            ChatsHistorySource.LOCAL,
        )
}
