/*
 * Merges many chat-related streams into one stream of chat events and applies each event to a list
 * of recent chats. getEvents turns each source into a Flowable of ChatEvent subscribed on the IO
 * scheduler and merges them all. processEvent sends one event to a handler that runs on the
 * history's recentChats. Most handlers change the matching RecentChat in place, mark it BY_EVENT
 * and return the same list. Additions and removals build a new list instead. When nothing changes,
 * a handler can return a chat jid, which processEvent passes back next to the unchanged list.
 */
package net.evvotec.sip.domain.interactors.chatshistory

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.functions.Functions
import net.evvotec.sip.data.datasource.storages.cache.IInteractingChatsCache
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.chatshistory.ChatsHistory
import net.evvotec.sip.domain.model.chatshistory.ModificationSource
import net.evvotec.sip.domain.model.chatshistory.RecentChat
import net.evvotec.sip.domain.model.messaging.Affiliation
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.Message
import net.evvotec.sip.domain.model.messaging.MessageAffiliationUpdate
import net.evvotec.sip.domain.model.messaging.MessageSubjectUpdate
import net.evvotec.sip.domain.model.messaging.RecentHistoryResult
import net.evvotec.sip.domain.model.messaging.UpdateMessageEvent
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.messaging.IChatMarkAsUnreadSignRepository
import net.evvotec.sip.domain.repository.messaging.IChatMessageDraftRepository
import net.evvotec.sip.domain.repository.messaging.IChatMuteStatusRepository
import net.evvotec.sip.domain.repository.messaging.IChatPinStatusProvider
import net.evvotec.sip.domain.repository.messaging.IChatRepository
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository
import net.evvotec.sip.domain.usecase.GetChatMessageDraftUseCase
import net.evvotec.sip.utils.extensions.toRxJava3Flowable
import net.evvotec.sip.utils.extensions.toRxJava3Observable
import net.evvotec.sip.utils.rx.Rx3Schedulers

/**
 * Keeps no state of its own beyond its injected dependencies. The RecentChat and Chat objects that
 * the handlers mutate belong to the caller's history.
 */
@UserScope
class ChatEventsProcessor(
    private val messagingRepository: IMessagingRepository,
    private val chatRepository: IChatRepository,
    private val contactRepository: IContactRepository,
    private val chatMuteStatusRepository: IChatMuteStatusRepository,
    private val chatMarkAsUnreadSignRepository: IChatMarkAsUnreadSignRepository,
    private val chatPinStatusProvider: IChatPinStatusProvider,
    private val draftRepository: IChatMessageDraftRepository,
    private val getChatMessageDraftUseCase: GetChatMessageDraftUseCase,
    private val interactingChatsCache: IInteractingChatsCache
) : IChatEventsProcessor {

    /**
     * Eleven sources are merged with flatMap, with delayErrors false and maxConcurrency set to
     * Flowable.bufferSize(), so all of them are subscribed at once. An error from any source ends
     * the merged stream, except for the indirect-update source, which turns its errors into
     * Ignored.
     */
    override fun getEvents(): Flowable<ChatEvent> {
        // Drops an event only when it equals the event right before it, by the equals of
        // UpdateMessageEvent.
        val observeChatWithNewMessage = chatRepository.messagesSubject
            .toFlowable(BackpressureStrategy.BUFFER)
            .distinctUntilChanged()
            .subscribeOn(Rx3Schedulers.getIoScheduler())
            // Reaction updates are skipped; status updates pass only for messages without the isRead flag
            .filter { event ->
                val message = event.message
                // Example: MESSAGE_STATUS with isRead false passes, MESSAGE_STATUS with isRead
                // true is dropped, and any other type except REACTIONS passes whatever isRead is.
                val updateType = event.updateMessageType
                updateType != UpdateMessageEvent.UpdateMessageType.REACTIONS &&
                    (!message.isRead || updateType != UpdateMessageEvent.UpdateMessageType.MESSAGE_STATUS)
            }
            .concatMapSingle { event ->
                val message = event.message
                // concatMapSingle handles one event at a time in arrival order. For a read message
                // it requests recent group data for that chat and takes the last chat returned. A
                // failed request, or an empty list, still emits the message, paired with a null
                // chat.
                if (message.isRead) {
                    (messagingRepository.requestGroupsRecent(listOf(message.chatJid)) as Single<RecentHistoryResult>)
                        .map<Pair<Message, Chat?>> { updatedList -> message to updatedList.list.lastOrNull() }
                        .onErrorResumeNext { Single.just<Pair<Message, Chat?>>(message to null) }
                } else {
                    // With a null chat, onChatWithNewMessage can only update a chat that is
                    // already listed. It cannot add a chat or change the unread count.
                    Single.just<Pair<Message, Chat?>>(message to null)
                }
            }
            .map { (message, chatWithLastMessage) ->
                ChatEvent.ChatWithNewMessage(
                    newChat = chatWithLastMessage,
                    newMessage = message
                )
            }
            .distinctUntilChanged()

        // Each update is saved through updateChatSubject first and emitted only after that
        // completes. A failed save drops the update, because onErrorComplete empties the Maybe.
        // flatMapMaybe runs saves concurrently, so the output order can differ from the input
        // order.
        val observeSubjectUpdate = (messagingRepository.observeReactionUpdates() as Observable<MessageSubjectUpdate>)
            .subscribeOn(Rx3Schedulers.getIoScheduler())
            .flatMapMaybe { updateEvent ->
                chatRepository.updateChatSubject(updateEvent)
                    .toSingleDefault(updateEvent)
                    .onErrorComplete()
            }
            .toFlowable(BackpressureStrategy.BUFFER)
            .map(ChatEvent::SubjectUpdate)

        // Affiliation updates pass through unchanged, and onAffiliationUpdate decides whether to
        // act on them.
        val observeAffiliationUpdate = (messagingRepository.observeAffiliationUpdates() as Observable<MessageAffiliationUpdate>)
            .subscribeOn(Rx3Schedulers.getIoScheduler())
            .toFlowable(BackpressureStrategy.BUFFER)
            .map(ChatEvent::AffiliationUpdate)

        // Every value of each emitted draft map becomes its own DraftUpdated event, including
        // drafts that did not change. onDraftUpdated discards the unchanged ones. A null map emits
        // nothing.
        val observeDraftUpdate = draftRepository.observeDrafts()
            .toRxJava3Flowable(BackpressureStrategy.BUFFER)
            .subscribeOn(Rx3Schedulers.getIoScheduler())
            .flatMapIterable { it?.values.orEmpty() }
            .map(ChatEvent::DraftUpdated)

        // Pairs from observeChats are merged with every entry of each emitted mute-status map.
        // Repeated entries reach onMuteStatusUpdated, which ignores a status the chat already has.
        val observeRecentChatUpdateByMuteStatus = Observable
            .merge(
                messagingRepository.observeChats() as Observable<Pair<String, Boolean>>,
                chatMuteStatusRepository.observeMuteStatuses().toRxJava3Observable()
                    .flatMapIterable { it?.entries.orEmpty() }
                    .map { it.key to it.value.isMuted }
            )
            .subscribeOn(Rx3Schedulers.getIoScheduler())
            .toFlowable(BackpressureStrategy.BUFFER)
            .map { (chatJid, isMuted) -> ChatEvent.MuteStatusUpdated(chatJid, isMuted) }

        // Each (jid, pin timestamp) pair becomes a PinStatusUpdated event. onPinStatusUpdated
        // compares the timestamp against the stored pinTime.
        val observeRecentChatUpdateByPinStatus = chatPinStatusProvider.getPinStatusSubject()
            .toFlowable(BackpressureStrategy.BUFFER)
            .subscribeOn(Rx3Schedulers.getIoScheduler())
            .map { (chatJid, pinTimestamp) -> ChatEvent.PinStatusUpdated(chatJid, pinTimestamp) }

        // Pairs from observeMessageErrors become HideUpdate events with the Boolean used as the
        // hidden flag.
        val observeRecentChatUpdateByHiddenChat = (messagingRepository.observeMessageErrors() as Observable<Pair<String, Boolean>>)
            .toFlowable(BackpressureStrategy.BUFFER)
            .subscribeOn(Rx3Schedulers.getIoScheduler())
            .map { (chatJid, isHidden) -> ChatEvent.HideUpdate(chatJid, isHidden) }

        // Works like the mute source: every entry of each unread-sign map is re-emitted together
        // with the interaction pairs.
        val observeRecentChatUpdateByMarkedAsUnread = Observable
            .merge(
                messagingRepository.observeChatInteractions() as Observable<Pair<String, Boolean>>,
                chatMarkAsUnreadSignRepository.observeUnreadSigns().toRxJava3Observable()
                    .flatMapIterable { it?.entries.orEmpty() }
                    .map { it.key to it.value.isMarked },
            )
            .subscribeOn(Rx3Schedulers.getIoScheduler())
            .toFlowable(BackpressureStrategy.BUFFER)
            .map { (chatJid, isMarkedAsUnread) ->
                ChatEvent.MarkedAsUnreadSignUpdated(chatJid, isMarkedAsUnread)
            }

        // A failed lookup for one jid gives one Ignored event and later reaction updates are
        // still seen. An error from the subject itself ends this source after one Ignored event.
        val observeRecentChatIndirectUpdate = (chatRepository.reactionsSubject as Observable<String>)
            .toFlowable(BackpressureStrategy.BUFFER)
            .subscribeOn(Rx3Schedulers.getIoScheduler())
            .concatMapSingle { jid ->
                Single.defer {
                    // Inside Single.defer, the current user delegate is read when each jid is
                    // processed, not once when the stream is built.
                    val currentUserDelegate = contactRepository.getCurrentUserDelegate()
                    // Looks up the chat for this jid and the current user's jid, then attaches its
                    // draft. If the draft lookup fails, the chat is still emitted, keeping
                    // whatever draft it already had.
                    chatRepository.getChatIdForNumber(jid, currentUserDelegate.getUserJid())
                        .flatMap { chat ->
                            getChatMessageDraftUseCase.getChatMessageDraft(chat.jid)
                                .map { draft ->
                                    chat.draft = draft
                                    // The loaded chat object is mutated in place and then passed
                                    // on.
                                    chat
                                }
                                .onErrorReturn { chat }
                        }
                }
                    .map<ChatEvent> { ChatEvent.ChatIndirectUpdate(it) }
                    .onErrorReturn { ChatEvent.Ignored }
            }
            .cast(ChatEvent::class.java)
            .onErrorReturn { ChatEvent.Ignored }

        // Each (jid, time) pair becomes a LastReadChatTimeUpdated event. onChatLastReadTimeUpdated
        // only accepts times that do not go backwards.
        val observeRecentChatUpdateByTime = (chatRepository.participantsSubject as Observable<Pair<String, Long>>)
            .toFlowable(BackpressureStrategy.BUFFER)
            .subscribeOn(Rx3Schedulers.getIoScheduler())
            .map { (chatJid, time) -> ChatEvent.LastReadChatTimeUpdated(chatJid, time) }

        // Added chats never change the list. onAddedChatUpdate only reports their jid.
        val observeRecentChatUpdateByAdded = messagingRepository.observeMucChatUpdates()
            .toFlowable(BackpressureStrategy.BUFFER)
            .subscribeOn(Rx3Schedulers.getIoScheduler())
            .map(ChatEvent::AddedChatUpdate)

        // The merge subscribes to all eleven sources together. Events from different sources
        // interleave in the order they arrive.
        return listOf(
            observeChatWithNewMessage,
            observeSubjectUpdate,
            observeAffiliationUpdate,
            observeDraftUpdate,
            observeRecentChatUpdateByMuteStatus,
            observeRecentChatUpdateByPinStatus,
            observeRecentChatUpdateByHiddenChat,
            observeRecentChatUpdateByMarkedAsUnread,
            observeRecentChatIndirectUpdate,
            observeRecentChatUpdateByTime,
            observeRecentChatUpdateByAdded
        ).let { Flowable.fromIterable<Flowable<out ChatEvent>>(it) }
            .flatMap<ChatEvent>(
                Functions.identity(),
                false,
                Flowable.bufferSize(),
                Flowable.bufferSize()
            )
    }

    /**
     * Returns the handler's list with a null jid, or the original list with the handler's jid. The
     * jid is non-null in three cases: a subject, draft or pin event names a chat missing from the
     * list, or the event is an AddedChatUpdate.
     */
    override fun processEvent(history: ChatsHistory, event: ChatEvent): Pair<List<RecentChat>, String?> = when (val result = history.recentChats.run {
        when (event) {
            is ChatEvent.ChatWithNewMessage -> onChatWithNewMessage(event)
            is ChatEvent.SubjectUpdate -> onSubjectUpdate(event)
            is ChatEvent.AffiliationUpdate -> onAffiliationUpdate(event)
            is ChatEvent.DraftUpdated -> onDraftUpdated(event)
            is ChatEvent.MuteStatusUpdated -> onMuteStatusUpdated(event)
            is ChatEvent.MarkedAsUnreadSignUpdated -> onMarkedAsUnreadSignUpdated(event)
            is ChatEvent.PinStatusUpdated -> onPinStatusUpdated(event)
            is ChatEvent.HideUpdate -> onHideUpdate(event)
            is ChatEvent.LastReadChatTimeUpdated -> onChatLastReadTimeUpdated(event)
            is ChatEvent.ChatIndirectUpdate -> onChatIndirectUpdate(event)
            is ChatEvent.AddedChatUpdate -> onAddedChatUpdate(event)
            is ChatEvent.Ignored -> onEventIgnored(event)
        }
    }) {
        is AppliedChatEventResult.UpdatedList -> result.recentChats to null
        is AppliedChatEventResult.NotChangedList -> history.recentChats to result.chatJid
    }

    /**
     * There are three outcomes: update the listed chat, append newChat as a new entry, or report
     * no change. Example: the stored last message has timestamp 200 and the new one has 150, so
     * the message counts as outdated. The listed chat is then left alone, and unless newChat has a
     * different jid, nothing changes.
     */
    private fun List<RecentChat>.onChatWithNewMessage(event: ChatEvent.ChatWithNewMessage): AppliedChatEventResult<out List<RecentChat>> {
        val newMessage = event.newMessage
        val newChat = event.newChat
        val existingRecentChat = find { it.chat.jid == newMessage.chatJid }
        // If the stored last message is not a Message, the cast yields null and the new message is
        // never treated as outdated.
        val existingLastMessage = existingRecentChat?.chat?.lastMessage as? Message
        // Equal timestamps do not count as outdated, so the same message applied twice still
        // updates the chat.
        val isOutdatedMessage = existingLastMessage?.let { it.timestamp > newMessage.timestamp } ?: false
        return if (existingRecentChat != null && !isOutdatedMessage) {
            existingRecentChat.chat.apply {
                lastMessage = newMessage
                lastMessageTimestamp = newMessage.timestamp
                // A new message unhides the chat.
                isHidden = false
            }
            existingRecentChat.modificationSource = ModificationSource.BY_EVENT
            // If the chat is active in interactingChatsCache, its unread count is set to 0.
            // Otherwise it takes the count from the fetched chat. When no chat was fetched, the
            // count is left as it was.
            val isActiveChat = interactingChatsCache.isActive(newMessage.chatJid)
            newChat?.let {
                if (isActiveChat) {
                    existingRecentChat.chat.unreadCount = 0
                } else {
                    existingRecentChat.chat.unreadCount = newChat.unreadCount
                }
            }
            AppliedChatEventResult.UpdatedList(this)
        } else if (newChat != null && newChat.jid != existingRecentChat?.chat?.jid) {
            // Appends the fetched chat to the end of a copy of the list, so the caller's list is
            // not changed.
            toMutableList().apply {
                val newRecentChat = RecentChat(newChat, ModificationSource.BY_EVENT)
                add(newRecentChat)
            }.let { AppliedChatEventResult.UpdatedList(it) }
        } else {
            AppliedChatEventResult.NotChangedList(null)
        }
    }

    /**
     * Unlike most handlers, a missing chat returns its jid rather than null.
     */
    private fun List<RecentChat>.onSubjectUpdate(event: ChatEvent.SubjectUpdate): AppliedChatEventResult<out List<RecentChat>> {
        val updateEvent = event.updateEvent
        val existingRecentChat = find { it.chat.jid == updateEvent.chatJid }
            ?: return AppliedChatEventResult.NotChangedList(updateEvent.chatJid)

        // Only non-null fields overwrite. A null subject keeps the current name, and a null
        // subjectText keeps the current description.
        updateEvent.subject?.let { existingRecentChat.chat.name = it }
        updateEvent.subjectText?.let { existingRecentChat.chat.description = it }
        existingRecentChat.modificationSource = ModificationSource.BY_EVENT
        return AppliedChatEventResult.UpdatedList(this)
    }

    /**
     * Removes the chat only if the update is muted and the affiliation is OUTCAST or NONE. The
     * result is a filtered copy, which is returned as UpdatedList even if the chat was not in the
     * list. Any other update leaves the list unchanged.
     */
    private fun List<RecentChat>.onAffiliationUpdate(event: ChatEvent.AffiliationUpdate) = event.updateEvent
        .takeIf { it.isMuted && (it.affiliation == Affiliation.OUTCAST || it.affiliation == Affiliation.NONE) }
        ?.let { updateEvent ->
            filter { it.chat.jid != updateEvent.chatJid }.let { AppliedChatEventResult.UpdatedList(it) }
        }
        ?: AppliedChatEventResult.NotChangedList(null)

    private fun List<RecentChat>.onDraftUpdated(event: ChatEvent.DraftUpdated): AppliedChatEventResult<out List<RecentChat>> {
        val updatedDraft = event.draft
        val existingRecentChat = find { it.chat.jid == updatedDraft.chatJid }
            ?: return AppliedChatEventResult.NotChangedList(updatedDraft.chatJid)

        val oldDraft = existingRecentChat.chat.draft
        // Clearing a draft that is already absent or empty changes nothing.
        if (updatedDraft.isEmpty() && (oldDraft == null || oldDraft.isEmpty())) {
            return AppliedChatEventResult.NotChangedList(null)
        }
        // A non-empty draft with the same timestamp as the stored draft counts as the same draft.
        // Example: stored timestamp 10 and incoming non-empty timestamp 10 means no change. An
        // incoming empty draft replaces a non-empty stored one, whatever the timestamps.
        if (!updatedDraft.isEmpty() && oldDraft != null && oldDraft.timestamp == updatedDraft.timestamp) {
            return AppliedChatEventResult.NotChangedList(null)
        }

        existingRecentChat.chat.draft = updatedDraft
        existingRecentChat.modificationSource = ModificationSource.BY_EVENT
        return AppliedChatEventResult.UpdatedList(this)
    }

    /**
     * A missing chat, or a chat that already has this mute value, returns NotChangedList with a
     * null jid.
     */
    private fun List<RecentChat>.onMuteStatusUpdated(event: ChatEvent.MuteStatusUpdated) = find { it.chat.jid == event.chatJid }
        .takeIf { it != null && it.chat.isMuted != event.isMuted }
        ?.apply {
            this.chat.isMuted = event.isMuted
            modificationSource = ModificationSource.BY_EVENT
        }
        ?.let { AppliedChatEventResult.UpdatedList(this) }
        ?: AppliedChatEventResult.NotChangedList(null)

    /**
     * The event can also reset the unread count. Example: the chat is not marked, has 3 unread,
     * and the event has isMarked false. The mark is unchanged, but the count becomes 0 and the
     * list is reported as updated. If the chat is already marked and the event has isMarked true,
     * nothing changes.
     */
    private fun List<RecentChat>.onMarkedAsUnreadSignUpdated(
        event: ChatEvent.MarkedAsUnreadSignUpdated
    ): AppliedChatEventResult<out List<RecentChat>> {
        val recentChatToUpdate = find { it.chat.jid == event.chatJid }

        // When no chat is found, the left side is null, so this is false. The null check below
        // then returns no change.
        val shouldSkipUpdate = recentChatToUpdate?.chat?.isMarkedAsUnread == event.isMarked
        val unreadCountBeforeEvent = recentChatToUpdate?.chat?.unreadCount
        val shouldUpdateUnreadCount = unreadCountBeforeEvent != null &&
            !event.isMarked && unreadCountBeforeEvent > 0

        if (recentChatToUpdate == null || (shouldSkipUpdate && !shouldUpdateUnreadCount)) {
            return AppliedChatEventResult.NotChangedList(null)
        }

        if (shouldUpdateUnreadCount) {
            recentChatToUpdate.chat.unreadCount = 0
        }
        recentChatToUpdate.chat.isMarkedAsUnread = event.isMarked
        recentChatToUpdate.modificationSource = ModificationSource.BY_EVENT

        return AppliedChatEventResult.UpdatedList(this)
    }

    /**
     * A missing chat returns its jid. A listed chat whose pinTime already equals the event's
     * timestamp returns null with no change.
     */
    private fun List<RecentChat>.onPinStatusUpdated(event: ChatEvent.PinStatusUpdated) = find { recentChat ->
        recentChat.chat.jid == event.chatJid
    }
        ?.let { recentChat ->
            recentChat.takeIf { it.chat.pinTime != event.pinTimestamp }
                ?.apply {
                    chat.pinTime = event.pinTimestamp
                    modificationSource = ModificationSource.BY_EVENT
                }
                ?.let { AppliedChatEventResult.UpdatedList(this) }
                ?: AppliedChatEventResult.NotChangedList(null)
        }
        ?: AppliedChatEventResult.NotChangedList(event.chatJid)

    /**
     * Changes only when the hidden flag differs from the stored one. A missing chat returns a null
     * jid.
     */
    private fun List<RecentChat>.onHideUpdate(event: ChatEvent.HideUpdate) = find { it.chat.jid == event.chatJid }
        ?.takeIf { it.chat.isHidden != event.isHidden }
        ?.apply {
            chat.isHidden = event.isHidden
            modificationSource = ModificationSource.BY_EVENT
        }
        ?.let { AppliedChatEventResult.UpdatedList(this) }
        ?: AppliedChatEventResult.NotChangedList(null)

    /**
     * The last read time only moves forward. Example: with a stored 100, an event time of 90
     * changes nothing, while 100 or 120 is written and reported as updated. A null stored time
     * always accepts the event.
     */
    private fun List<RecentChat>.onChatLastReadTimeUpdated(event: ChatEvent.LastReadChatTimeUpdated) = find {
        it.chat.jid == event.chatJid
    }
        ?.takeIf {
            val lastReadTime = it.chat.lastReadTime
            lastReadTime == null || lastReadTime <= event.time
        }
        ?.apply {
            chat.lastReadTime = event.time
            modificationSource = ModificationSource.BY_EVENT
        }
        ?.let { AppliedChatEventResult.UpdatedList(this) }
        ?: AppliedChatEventResult.NotChangedList(null)

    /**
     * Replaces any entry with the same jid by the freshly loaded chat, appended to the end of a
     * new list. The entry is marked NOT_MODIFIED instead of BY_EVENT.
     */
    private fun List<RecentChat>.onChatIndirectUpdate(event: ChatEvent.ChatIndirectUpdate) = event.chat
        .let { updatedChat ->
            toMutableList().apply {
                removeIf { it.chat.jid == updatedChat.jid }
                val newRecentChat = RecentChat(updatedChat, ModificationSource.NOT_MODIFIED)
                add(newRecentChat)
            }
        }
        .let { AppliedChatEventResult.UpdatedList(it) }

    /**
     * Never changes the list. It only returns the added chat's jid to the caller of processEvent.
     */
    private fun List<RecentChat>.onAddedChatUpdate(event: ChatEvent.AddedChatUpdate) = AppliedChatEventResult.NotChangedList(
        event.chat.jid
    )

    /**
     * Ignored events, including the ones the indirect-update source produces on errors, leave the
     * list unchanged with a null jid.
     */
    private fun onEventIgnored(event: ChatEvent.Ignored) = AppliedChatEventResult.NotChangedList(null)
}
