/*
 * Exposes chat, message, reaction, status and SMS-group storage as RxJava Completables, Singles
 * and Observables. It does so by delegating to a messages data manager, a chats DAO and a
 * delivering DAO. DbMessageDataMapper turns database entries into domain chats and messages, and
 * domain updates into database entries. Writes that change a message mostly finish by reloading
 * that message and pushing an UpdateMessageEvent onto messageEventsSubject. Chat-level changes
 * push the chat id onto chatEventsSubject, and read-time changes push onto
 * lastReadChatTimeSubject; callers reach these subjects through the getter methods. The chat id
 * list is cached after its first successful query until clearChatIds. History sync in applyHistory
 * chains its writes with andThen, so each step runs only after the previous one completes, and a
 * failure stops the rest.
 */
package net.evvotec.sip.data.repository.messaging;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.functions.ObjectHelper;
import io.reactivex.rxjava3.internal.operators.completable.CompletableAndThenCompletable;
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromSingle;
import io.reactivex.rxjava3.internal.operators.completable.CompletableOnErrorComplete;
import io.reactivex.rxjava3.internal.operators.completable.CompletablePeek;
import io.reactivex.rxjava3.internal.operators.observable.ObservableDistinctUntilChanged;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapCompletableCompletable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapMaybe;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlattenIterable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableJust;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;
import io.reactivex.rxjava3.internal.operators.single.SingleDefer;
import io.reactivex.rxjava3.internal.operators.single.SingleDelayWithCompletable;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.internal.operators.single.SingleJust;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn;
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn;
import io.reactivex.rxjava3.internal.operators.single.SingleResumeNext;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import R.ChatHistoryLoader;
import app.actions.RxMappers;

import net.evvotec.sip.data.datasource.db.ChatsDao;
import net.evvotec.sip.data.datasource.db.IDataManagerMessages;
import net.evvotec.sip.data.datasource.db.MessageDeliveringDao;
import net.evvotec.sip.data.model.messaging.db.AffiliationUpdateEntry;
import net.evvotec.sip.data.model.messaging.db.ChatEntry;
import net.evvotec.sip.data.model.messaging.db.ChatSubType;
import net.evvotec.sip.data.model.messaging.db.MessageDbSubType;
import net.evvotec.sip.data.model.messaging.db.MessageEntry;
import net.evvotec.sip.data.model.messaging.db.MessageStatusEntry;
import net.evvotec.sip.data.model.messaging.db.MessageUpdateEntry;
import net.evvotec.sip.data.model.messaging.db.RecentMessageStatusesRequest;
import net.evvotec.sip.data.model.messaging.db.SubjectUpdateEntry;
import net.evvotec.sip.data.model.messaging.mapper.DbMessageDataMapper;
import net.evvotec.sip.data.model.messaging.xmpp.CompanySmsGroupEntity;
import net.evvotec.sip.domain.model.messaging.Chat;
import net.evvotec.sip.domain.model.messaging.ChatInteraction;
import net.evvotec.sip.domain.model.messaging.ChatMuteStatus;
import net.evvotec.sip.domain.model.messaging.ChatMode;
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup;
import net.evvotec.sip.domain.model.messaging.IChatStanza;
import net.evvotec.sip.domain.model.messaging.LastReadChatTimeEvent;
import net.evvotec.sip.domain.model.messaging.MentionChangeUpdate;
import net.evvotec.sip.domain.model.messaging.Message;
import net.evvotec.sip.domain.model.messaging.MessageAffiliationUpdate;
import net.evvotec.sip.domain.model.messaging.MessageEdited;
import net.evvotec.sip.domain.model.messaging.MessageHistoryResult;
import net.evvotec.sip.domain.model.messaging.MessageReaction;
import net.evvotec.sip.domain.model.messaging.MessageReactionUpdate;
import net.evvotec.sip.domain.model.messaging.MessageRemoved;
import net.evvotec.sip.domain.model.messaging.MessageStatus;
import net.evvotec.sip.domain.model.messaging.MessageStatusUpdate;
import net.evvotec.sip.domain.model.messaging.MessageSubType;
import net.evvotec.sip.domain.model.messaging.MessageSubjectUpdate;
import net.evvotec.sip.domain.model.messaging.MessageUpdate;
import net.evvotec.sip.domain.model.messaging.MuteStatus;
import net.evvotec.sip.domain.model.messaging.ReactionsAuthors;
import net.evvotec.sip.domain.model.messaging.UpdateMessageEvent;
import net.evvotec.sip.domain.repository.messaging.IChatRepository;
import net.evvotec.sip.utils.extensions.RxExtensions;

import rx.internal.util.ScalarSynchronousSingle;

public class ChatRepository implements IChatRepository {
    /**
     * Hot PublishSubjects give subscribers only events pushed after they subscribe, with no
     * replay. This one carries chat id strings from syncChatMember, deleteMessagesUntil and
     * updateTypingState, and getChatUpdatesSubject hands it out.
     */
    public final PublishSubject chatEventsSubject = PublishSubject.create();
    /**
     * Carries UpdateMessageEvent items from notifyMessageUpdate and storeMessage. observeMessages
     * narrows it to one chat by comparing the message's chat jid.
     */
    public final PublishSubject messageEventsSubject = PublishSubject.create();
    /**
     * Returned by getParticipantsSubject.
     */
    public final PublishSubject statusEventsSubject = PublishSubject.create();
    /**
     * Returned by getReactionsSubject.
     */
    public final PublishSubject mentionEventsSubject = PublishSubject.create();
    /**
     * Emits only after setLastReadTimestamp's database write completes. updateLastReadTime and
     * updateLastMessage write chat timestamps without emitting here.
     */
    public final PublishSubject<LastReadChatTimeEvent> lastReadChatTimeSubject = PublishSubject.create();
    public final IDataManagerMessages dataManager;
    public final DbMessageDataMapper messageDataMapper;
    public final ChatsDao chatsDao;
    public final MessageDeliveringDao deliveringDao;
    /**
     * The chat ids read by getChatIds, kept until clearChatIds.
     */
    public volatile List<String> chatIds;

    /**
     * Only stores the four collaborators; no query runs at construction. The mapper argument
     * becomes messageDataMapper.
     */
    public ChatRepository(IDataManagerMessages dataManager, ChatsDao chatsDao, MessageDeliveringDao deliveringDao, DbMessageDataMapper mapper) {
        this.dataManager = dataManager;
        this.messageDataMapper = mapper;
        this.chatsDao = chatsDao;
        this.deliveringDao = deliveringDao;
    }

    @Override
    public final Completable setParticipants(String chatId, Collection participants) {
        // Same data manager call as addParticipantsToChat, so the two are interchangeable.
        return this.dataManager.addChatMembers(chatId, participants);
    }

    // Loads the message and publishes an update event for it; errors are swallowed.
    public final Completable notifyMessageUpdate(String messageId, String chatId, UpdateMessageEvent.UpdateMessageType type) {
        // The mapper runs only when getMessage succeeds, and the domain message is tagged with the
        // chatId given here rather than one read from the entry.
        Single message = this.dataManager.getMessage(messageId).map(entry -> this.messageDataMapper.toMessage((MessageEntry) entry, chatId));
        // The event is pushed inside doOnSuccess, so a failed load or mapping pushes nothing. The
        // event type is whatever the caller passed, such as REACTIONS, MESSAGE_STATUS or SIMPLE.
        Single published = message.doOnSuccess(loaded -> this.messageEventsSubject.onNext(new UpdateMessageEvent((Message) loaded, type)));
        Completable completable = Completable.fromSingle(published);
        // Load or mapping errors become plain completion. A caller chaining
        // write.andThen(notifyMessageUpdate(...)) therefore fails only if its own write fails,
        // never because the reload failed.
        return completable.onErrorComplete();
    }

    @Override
    public final Completable setLastReadTimestamp(String chatId, Long time) {
        // doOnComplete means the LastReadChatTimeEvent is emitted only after the timestamp update
        // completes; an error from the update skips the event.
        return this.dataManager.updateChatTimestamp(chatId, time).doOnComplete(() -> this.lastReadChatTimeSubject.onNext(new LastReadChatTimeEvent(chatId, time)));
    }

    @Override
    public final Completable applyStatusUpdate(MessageStatusUpdate update, String chatId) {
        MessageStatus status = update.status;
        boolean equals = status.equals(MessageStatus.DISPLAYED);
        String messageId = update.messageId;
        Completable completable;
        // A DISPLAYED or SENT status takes the deliveringDao branch, passing the message id. Every
        // other status, for example NOT_SENT, is mapped to a status entry and inserted.
        if (!equals && !status.equals(MessageStatus.SENT)) {
            MessageStatusEntry entry = this.messageDataMapper.toMessageStatusEntry(update);
            completable = this.dataManager.insertMessageStatus(entry);
        } else {
            completable = this.deliveringDao.deleteMessagesByChat(messageId);
        }
        // The MESSAGE_STATUS notification runs only after the chosen write completes; a write
        // error ends the chain before any event.
        return completable.andThen(notifyMessageUpdate(messageId, chatId, UpdateMessageEvent.UpdateMessageType.MESSAGE_STATUS));
    }

    @Override
    public final Completable createChat(String jid, String subject, String description, Collection members, ChatMode mode,
            Boolean readOnly) {
        ChatSubType type = DbMessageDataMapper.Companion.toChatSubType(mode);
        // Members are added only after the chat upsert completes, so a failed upsert leaves the
        // members untouched. readOnly is passed through as given and may be null.
        return this.dataManager.upsertChat(jid, subject, description, type, readOnly).andThen(this.dataManager.addChatMembers(jid, members));
    }

    @Override
    public final Completable saveChat(Chat chat) {
        ChatMode mode = chat.getMode();
        ChatSubType type = DbMessageDataMapper.Companion.toChatSubType(mode);
        // Only the chat's subtype is written. The Single.just(chat) value is dropped again by
        // fromSingle, so the result simply completes when the subtype update does.
        Single completable = this.dataManager.updateChatSubType(chat.getJid(), type).andThen(Single.just(chat));
        return Completable.fromSingle(completable);
    }

    @Override
    public final PublishSubject getChatUpdatesSubject() {
        return this.chatEventsSubject;
    }

    @Override
    public final Completable saveSubjectUpdate(MessageSubjectUpdate update) {
        SubjectUpdateEntry entry = DbMessageDataMapper.Companion.toSubjectUpdateEntry(update);
        return this.dataManager.updateSubject(entry);
    }

    @Override
    public final Completable addReaction(MessageReaction reaction, String chatId) {
        // The reaction is saved first, and its reactions list is iterated only after that
        // completes. Each item is turned by RxMappers(21) into the message id that the next step
        // casts to String.
        Observable map = this.dataManager.saveReaction(reaction).andThen(Observable.fromIterable(reaction.getReactions())).map(new RxMappers(21));
        // Notifications for all ids run concurrently. Because notifyMessageUpdate swallows its own
        // errors, only a failed saveReaction can fail this Completable, and a repeated id produces
        // a repeated event.
        return map.flatMapCompletable(messageId -> notifyMessageUpdate((String) messageId, chatId, UpdateMessageEvent.UpdateMessageType.REACTIONS), false);
    }

    @Override
    public final Single getAllChats(String userJid) {
        Single chats = this.dataManager.getAllChats();
        // Unlike loadActiveChats, the caller's userJid is passed to toChats.
        return chats.map(entries -> this.messageDataMapper.toChats(userJid, (List) entries));
    }

    @Override
    public final Single findChat(String chatId, String userJid) {
        Single map = this.dataManager.findChat(chatId).map(entry -> this.messageDataMapper.toChat((ChatEntry) entry, userJid));
        RxMappers fallback = new RxMappers(19);
        // Both a failed lookup and an exception thrown by toChat reach the RxMappers(19) fallback,
        // because the map sits upstream of onErrorResumeNext.
        return map.onErrorResumeNext(fallback);
    }

    @Override
    public final Completable saveChats(Collection collection) {
        // An empty collection returns an already-completed Completable without touching the
        // database.
        if (collection.isEmpty()) {
            return CompletableEmpty.INSTANCE;
        }
        Observable iterable = Observable.fromIterable((Collection<Chat>) collection);
        // All saveChat calls are subscribed at once with no concurrency limit; with delayErrors
        // false, the first failure cancels the others still running.
        return iterable.flatMapCompletable(chat -> saveChat((Chat) chat), false);
    }

    @Override
    public final Completable deleteMembers(String chatId, String[] memberIds) {
        // Arrays.asList wraps the array as a fixed-size list view. A null array throws right here
        // at the call rather than inside the stream.
        return this.dataManager.removeChatMembers(chatId, Arrays.asList(memberIds));
    }

    @Override
    public final Single getChats() {
        // Identical to loadActiveChats: the active chats, mapped with a null user jid.
        return loadActiveChats();
    }

    @Override
    public final Completable updateUnreadCount() {
        // The reloaded value is discarded; only completion or the error reaches the caller.
        return this.dataManager.reloadChats().ignoreElement();
    }

    @Override
    public final PublishSubject getMessagesSubject() {
        return this.messageEventsSubject;
    }

    @Override
    public final Completable updateChatInfo(String chatId, String info) {
        return this.dataManager.updateChatDescription(chatId, info);
    }

    @Override
    public final PublishSubject getParticipantsSubject() {
        return this.statusEventsSubject;
    }

    @Override
    public final Single insertMessage(String chatId, Message message) {
        DbMessageDataMapper mapper = this.messageDataMapper;
        // The RxJava 1 scalar single is converted lazily, so the message is mapped to a DB entry
        // only on subscription. createMessage builds the entry the same way, so keep the two
        // pipelines identical up to the final step.
        Single entry = Single.fromCallable(() -> Collections.singletonList(mapper.toMessageEntry(chatId, message)));
        IDataManagerMessages dataManager = this.dataManager;
        // The result is whatever insertMessages emits for the one-entry list. createMessage
        // instead maps that result back to the input message.
        return entry.flatMap(entries -> dataManager.insertMessages((List) entries, true));
    }

    @Override
    public final Completable applyReactionUpdate(MessageReactionUpdate update, String chatId) {
        // The single update is inserted first and emitted only once that completes. RxMappers(23)
        // turns it into an Observable whose items the next step casts to message id strings;
        // Integer.MAX_VALUE removes any concurrency limit on the inner Observables.
        Observable observable = ((Observable) this.dataManager.insertReactionUpdates(Collections.singletonList(update)).andThen(Observable.just(update)))
                .flatMap(new RxMappers(23), Integer.MAX_VALUE);
        // Each id yields one REACTIONS notification; since notify errors are swallowed, only the
        // insert can fail the result.
        return observable.flatMapCompletable(messageId -> notifyMessageUpdate((String) messageId, chatId, UpdateMessageEvent.UpdateMessageType.REACTIONS), false);
    }

    @Override
    public final Single getRecentChats() {
        // Returns the data manager's result unmapped, whereas loadActiveChats maps the same query
        // through toChats.
        return this.dataManager.loadActiveChats();
    }

    @Override
    public final Completable addMentions(String chatId, ArrayList members) {
        // The members list goes to setChatMembers, not addChatMembers.
        return this.dataManager.setChatMembers(chatId, members);
    }

    @Override
    public final Completable addCompanySmsGroupChats(String groupJid, Collection chatJids) {
        return this.dataManager.updateChatMembers(groupJid, chatJids);
    }

    @Override
    public final Completable updateChatSubject(MessageSubjectUpdate update) {
        Completable completable = CompletableEmpty.INSTANCE;
        String subject = update.getSubject();
        IDataManagerMessages dataManager = this.dataManager;
        String chatId = update.getChatJid();
        // A null subject skips the subject write, and a null description skips the description
        // write. When both are set, the subject is written first and the description after it
        // completes. When both are null, the empty Completable completes at once.
        if (subject != null) {
            completable = dataManager.updateChatSubject(chatId, subject);
        }
        String description = update.getSubjectText();
        return description != null ? completable.andThen(dataManager.updateChatDescription(chatId, description)) : completable;
    }

    @Override
    public final Single refreshChats() {
        // The data manager's query runs on each subscription, so every subscriber triggers its own
        // refresh rather than sharing one result.
        return loadActiveChats();
    }

    @Override
    public final Completable deleteChat(String chatId) {
        return this.dataManager.deleteChat(chatId);
    }

    @Override
    public final Completable saveOrUpdateChat(String jid, String subject, String description, Set members, ChatMode mode) {
        // Any error from findChat, not only a missing row, becomes FALSE. A read failure is
        // therefore treated like an absent chat instead of failing the call.
        Single exists = this.dataManager.findChat(jid).map(chat -> Boolean.TRUE).onErrorReturnItem(Boolean.FALSE);
        ChatSyncFunction function = new ChatSyncFunction(this, jid, subject, description, mode, members);
        // ChatSyncFunction receives the existence flag together with the jid, subject,
        // description, mode and members captured above, and returns the Completable to run.
        return exists.flatMapCompletable(function);
    }

    @Override
    public final Completable createChatAndSend(String jid, String subject, String description, Set members, ChatMode mode) {
        // readOnly is passed as null, so callers of createChatAndSend never set it.
        return createChat(jid, subject, description, members, mode, null);
    }

    @Override
    public final Single getChatDetails(String userJid) {
        // Each active entry is mapped with the caller's userJid and then given participant jids
        // extracted from the entry's participants. The result keeps the entries' order, one chat
        // per entry.
        return this.dataManager.loadActiveChats().map(entries -> {
            ArrayList arrayList = new ArrayList();
            for (ChatEntry chatEntry : (List<ChatEntry>) entries) {
                Chat chat = this.messageDataMapper.toChat(chatEntry, userJid);
                chat.setParticipants(DbMessageDataMapper.Companion.extractParticipantJids((List) chatEntry.getParticipants()));
                arrayList.add(chat);
            }
            return arrayList;
        });
    }

    @Override
    public final Completable updateMessageStatus(MessageStatusUpdate update) {
        // The status is read inside fromCallable, so it is checked at subscription time, and an
        // exception there arrives as an error signal.
        Single single = Single.fromCallable(() -> update.status.equals(MessageStatus.DISPLAYED));
        // Only DISPLAYED triggers a write, which marks messages read up to the update's timestamp
        // in its chat. Any other status completes without writing.
        return single.flatMapCompletable(displayed -> (Boolean) displayed
                ? markMessagesReadUntil(update.timeStamp, update.chatJid)
                : Completable.complete());
    }

    @Override
    public final Single getUnreadChatCount() {
        return this.dataManager.getChatsCount();
    }

    @Override
    public final Observable<Integer> getUnreadCountObservable() {
        // Every data manager message event starts a fresh count query. flatMapSingle keeps earlier
        // queries running, so counts may arrive in a different order from the events that caused
        // them.
        return this.dataManager.messageEventsSubject().flatMapSingle(update -> (Single<Integer>) getUnreadChatCount());
    }

    @Override
    public final Observable<net.evvotec.sip.data.model.messaging.db.UnreadCounterUpdate> observeUnreadCounter(String chatJid) {
        // A null jid returns the data manager's unfiltered event stream for all chats instead of a
        // per-chat counter.
        return chatJid == null ? this.dataManager.messageEventsSubject() : this.dataManager.observeUnreadCounter(chatJid);
    }

    @Override
    public final Single loadChatDraft(String chatId) {
        return this.dataManager.getDraft(chatId).map(new RxMappers(20));
    }

    @Override
    public final Single loadArchivedChats() {
        // Archived chats are mapped with a null user jid, like the other user-less loaders here.
        return this.dataManager.queryChatsOfSubType().map(entries -> this.messageDataMapper.toChats(null, (List) entries));
    }

    @Override
    public final Single loadActiveChats() {
        return this.dataManager.loadActiveChats().map(entries -> this.messageDataMapper.toChats(null, (List) entries));
    }

    @Override
    public final Single loadMessages(String chatId, long timestamp, int limit, boolean older, String userJid) {
        // The four paged queries receive identical chatId, timestamp, limit and direction. The
        // chat state comes from chatsDao instead of the data manager.
        Single messages = this.dataManager.queryMessages(chatId, timestamp, limit, older);
        Single statuses = this.dataManager.loadMessageStatusPage(chatId, timestamp, limit, older);
        Single subjects = this.dataManager.querySubjectUpdates(chatId, timestamp, limit, older);
        Single affiliations = this.dataManager.queryAffiliations(chatId, timestamp, limit, older);
        SingleFromCallable chatState = this.chatsDao.getChat(chatId);
        // zipArray hands results to the combiner in source order: messages, subjects,
        // affiliations, statuses, chat state. Reordering these arguments changes what the combiner
        // sees at each position. It emits only after all five succeed, and the first failure fails
        // the whole load.
        return Single.zipArray(Functions.toFunction(new ChatHistoryLoader(this, limit, userJid)), messages, subjects, affiliations, statuses, chatState);
    }

    @Override
    public final Single loadChat(String chatId) {
        // Mapped with a null user jid; no fallback is attached, so a failed lookup errors out,
        // unlike findChat.
        return this.dataManager.findChat(chatId).map(entry -> this.messageDataMapper.toChat((ChatEntry) entry, null));
    }

    @Override
    public final Single storeMessage(String chatId, Message message) {
        Single stored = createMessage(chatId, message);
        // The event carries the caller's message, not a reloaded copy, and is pushed only after
        // createMessage succeeds.
        return stored.doOnSuccess(saved -> this.messageEventsSubject.onNext(new UpdateMessageEvent(message, UpdateMessageEvent.UpdateMessageType.SIMPLE)));
    }

    @Override
    public final Single getCompanySmsGroup(String messageId) {
        Single single = this.dataManager.getCompanySmsGroup(messageId);
        DbMessageDataMapper mapper = this.messageDataMapper;
        return single.map(new MessageMappingFunction(this.messageDataMapper, 0));
    }

    @Override
    public final Single getCompanySmsGroupsOfChat(String chatJid) {
        Single single = this.dataManager.queryChatUnread(chatJid);
        // Each group entity is converted with toCompanySmsGroup, preserving order. An element of
        // the wrong type fails the cast inside map and turns into an error signal.
        return single.map(groups -> {
            List list = new ArrayList();
            for (Object group : (List) groups) {
                list.add(this.messageDataMapper.toCompanySmsGroup((CompanySmsGroupEntity.Group) group));
            }
            return list;
        });
    }

    @Override
    public final Single getCompanySmsGroups() {
        return this.dataManager.getCompanySmsGroups().map(new ChatRepositoryMapper(this, 0));
    }

    @Override
    public final Single getCompanySmsGroupsBar() {
        return this.dataManager.getCompanySmsGroupsBar();
    }

    @Override
    public final Single getChatJidsForGroup(String groupJid) {
        return this.dataManager.getChatId(groupJid);
    }

    @Override
    public final Completable deleteGroupChats(String groupJid) {
        // Chats are deleted one at a time in list order. The first failed deletion stops the
        // remaining ones, and an empty id list completes without deleting anything.
        return getChatJidsForGroup(groupJid).flatMapCompletable(chatJids -> Observable.fromIterable((Collection<String>) chatJids).concatMapCompletable(this::deleteChat));
    }

    @Override
    public final Completable deleteGroup(String groupJid) {
        return this.dataManager.deleteDraft(groupJid);
    }

    @Override
    public final Completable updateLastReadTime(long time, String chatId) {
        // The same write as setLastReadTimestamp, but no LastReadChatTimeEvent is pushed.
        return this.dataManager.updateChatTimestamp(chatId, time);
    }

    @Override
    public final Completable deleteMessages(List list) {
        // An empty list completes immediately without calling the data manager.
        if (list.isEmpty()) {
            return CompletableEmpty.INSTANCE;
        }
        return this.dataManager.deleteMessages(list);
    }

    @Override
    public final Single createMessage(String chatId, Message message) {
        DbMessageDataMapper mapper = this.messageDataMapper;
        // The entry is built inside fromCallable, so mapping happens at subscription and a mapper
        // exception becomes an error signal instead of a throw.
        Single entry = Single.fromCallable(() -> Collections.singletonList(mapper.toMessageEntry(chatId, message)));
        // The insert result is replaced by the caller's message, so success hands back the same
        // instance that was passed in.
        return entry.flatMap(entries -> this.dataManager.insertMessages((List) entries, true)).map(saved -> message);
    }

    @Override
    public final Completable clearChatHistory(String chatId) {
        return this.dataManager.deleteChatHistory(chatId);
    }

    @Override
    public final Completable saveSmsGroup(CompanySmsGroup group) {
        String id = group.getJid();
        List emptyList = Collections.emptyList();
        String name = group.getName();
        String phoneNumber = group.getPhone();
        Collection members = group.getMemberJids();
        // The entity is built now, at call time, with the group's member jids and an empty list.
        // Only the save itself waits for subscription.
        Single just = Single.just(new CompanySmsGroupEntity.Group(id, name, phoneNumber, members, emptyList));
        IDataManagerMessages dataManager = this.dataManager;
        return just.flatMapCompletable(entity -> dataManager.saveSmsGroup((CompanySmsGroupEntity.Group) entity));
    }

    @Override
    public final Observable observeChat(String chatId) {
        // Every emission from the chat stream is mapped with a null user jid.
        return this.dataManager.observeChat(chatId).map(entry -> this.messageDataMapper.toChat((ChatEntry) entry, null));
    }

    @Override
    public final Completable syncChatMember(String chatId, String memberJid) {
        // The count of matching member rows drives the branch below.
        Single member = this.dataManager.getChatMember(chatId, memberJid);
        // A positive count notifies chatEventsSubject with the chat id; zero members is an error.
        return member.flatMapCompletable(count -> (Integer) count > 0
                ? Completable.fromAction(() -> this.chatEventsSubject.onNext(chatId))
                : Completable.error(new net.evvotec.sip.domain.model.contact.ContactNotFoundException("...")));
    }

    @Override
    public final Completable markChatAsRead(String chatId) {
        return this.dataManager.markChatRead(chatId);
    }

    @Override
    public final Completable saveReactionAuthors(ReactionsAuthors authors, String chatId) {
        Completable completable = this.dataManager.saveReactionsAuthors(authors);
        UpdateMessageEvent.UpdateMessageType type = UpdateMessageEvent.UpdateMessageType.REACTIONS;
        // The REACTIONS notification for the authors' message runs only after the authors are
        // saved.
        return completable.andThen(notifyMessageUpdate(authors.messageId, chatId, type));
    }

    @Override
    public final Single loadChatsByIds(ArrayList ids) {
        // Mapped with a null user jid.
        return this.dataManager.getChatsByIds(ids).map(entries -> this.messageDataMapper.toChats(null, (List) entries));
    }

    @Override
    public final Completable applyHistory(String chatId, MessageHistoryResult result, String userJid, boolean clearOlder) {
        Completable completable;
        // With clearOlder, the newest stored message (limit 1, older direction) is read first.
        // That result and the history's oldest timestamp go to EmptyChatMessagesFunction, which
        // supplies the clearing step. Without it, the chain starts from an already-completed
        // Completable.
        if (clearOlder) {
            long oldest = result.getOldestTimestamp();
            // Long.MAX_VALUE / 2 picks the newest stored message
            Single latest = this.dataManager.queryMessages(chatId, 4611686018427387903L, 1, true);
            EmptyChatMessagesFunction function = new EmptyChatMessagesFunction(this, chatId, oldest);
            completable = latest.flatMapCompletable(function);
        } else {
            completable = CompletableEmpty.INSTANCE;
        }
        List messages = result.messages;
        DbMessageDataMapper mapper = this.messageDataMapper;
        ArrayList list = new ArrayList<>();
        // A null messages list leaves the entry list empty, and insertMessages is still called
        // with it. Each message is mapped with userJid as the mapper's first argument.
        if (messages != null) {
            for (Message message : (List<Message>) messages) {
                list.add(mapper.toMessageEntry(userJid, message));
            }
        }
        IDataManagerMessages dataManager = this.dataManager;
        // The insert is created now but subscribed only after the clearing step completes;
        // fromSingle then drops the insert's result.
        Single completable1 = completable.andThen(dataManager.insertMessages(list, true));
        Completable completable2 = Completable.fromSingle(completable1);
        ArrayList list1 = new ArrayList<>();
        ArrayList affiliationUpdates = result.affiliationUpdates;
        // Null affiliation, subject and status lists each become empty lists, so every save step
        // below still runs.
        if (affiliationUpdates != null) {
            for (MessageAffiliationUpdate update : (ArrayList<MessageAffiliationUpdate>) affiliationUpdates) {
                list1.add(DbMessageDataMapper.Companion.toAffiliationUpdateEntry(update));
            }
        }
        // Order so far: clear, insert messages, save affiliation updates, then insert the
        // history's reaction updates exactly as given.
        Completable completable3 = completable2.andThen(dataManager.saveAffiliationUpdates(list1)).andThen(dataManager.insertReactionUpdates(result.reactions));
        ArrayList list2 = new ArrayList<>();
        ArrayList subjectUpdates = result.subjectUpdates;
        if (subjectUpdates != null) {
            for (MessageSubjectUpdate update : (ArrayList<MessageSubjectUpdate>) subjectUpdates) {
                list2.add(DbMessageDataMapper.Companion.toSubjectUpdateEntry(update));
            }
        }
        Completable completable4 = completable3.andThen(dataManager.saveSubjectUpdates(list2));
        ArrayList list3 = new ArrayList<>();
        ArrayList statusUpdates = result.statusUpdates;
        if (statusUpdates != null) {
            for (MessageStatusUpdate update : (ArrayList<MessageStatusUpdate>) statusUpdates) {
                list3.add(mapper.toMessageStatusEntry(update));
            }
        }
        Completable completable5 = completable4.andThen(dataManager.saveMessageStatusUpdates(list3));
        long syncTime = result.timestamp;
        // The chain ends by marking the chat read up to result.timestamp via chatsDao, then
        // recording the history-loaded time. System.currentTimeMillis() is evaluated when
        // applyHistory builds the chain, not when this last write runs.
        return completable5.andThen(this.chatsDao.updateStatus(syncTime, chatId)).andThen(dataManager.updateHistoryLoadedTime(System.currentTimeMillis(), chatId));
    }

    @Override
    public final Completable updateChatOwner(String chatId, String owner) {
        return this.dataManager.updateChatOwner(chatId, owner);
    }

    @Override
    public final Single applyMessageUpdate(MessageUpdate update, String chatId) {
        boolean removed = update instanceof MessageRemoved;
        IDataManagerMessages dataManager = this.dataManager;
        Single single;
        List list;
        // A removed message goes to getMessagesByType with its version and stanza id.
        if (removed) {
            String messageId = update.getStanzaId();
            single = dataManager.getMessagesByType(update.getVersion(), messageId);
            list = Collections.emptyList();
        } else if (update instanceof MessageEdited) {
            MessageEdited edited = (MessageEdited) update;
            DbMessageDataMapper mapper = this.messageDataMapper;
            String messageId = edited.getStanzaId();
            MessageDbSubType type = DbMessageDataMapper.Companion.toMessageDbSubType(MessageSubType.REGULAR);
            MessageEntry entry = mapper.toMessageEntry(chatId, edited.getMessage());
            int revision = edited.getVersion();
            Single on = dataManager.updateMessage(new MessageUpdateEntry(messageId, revision, type, entry));
            Message message = edited.getMessage();
            list = message != null ? message.getMentions() : Collections.emptyList();
            single = on;
        } else {
            // Any other update writes nothing; Single.just(FALSE) only lets the notify-and-reload
            // below run.
            single = Single.just(Boolean.FALSE);
            list = Collections.emptyList();
        }
        List mentions = list;
        // Whatever the write emitted is ignored. A SIMPLE notification is pushed (its errors are
        // swallowed), then the message is re-read through findMessage with its fallback, so the
        // result is the reloaded message.
        return single.flatMap(written -> notifyMessageUpdate(update.getStanzaId(), chatId, UpdateMessageEvent.UpdateMessageType.SIMPLE)
                .andThen(findMessage(update.getStanzaId(), chatId)));
    }

    @Override
    public final Single getChatIds() {
        // The volatile field is read once into a local, so the null check and the returned list
        // come from the same read.
        List<String> cached = this.chatIds;
        if (cached != null) {
            return Single.just(cached);
        }
        // The cache fills only on success, so a failed query leaves it null and the next call
        // retries. An empty list is non-null and stays cached. Two calls made before the first
        // result arrives both query, and the later result overwrites the field.
        return this.dataManager.queryAllChatIds().doOnSuccess(ids -> this.chatIds = (List<String>) ids);
    }

    @Override
    public final void clearChatIds() {
        // After this, the next getChatIds queries the database again.
        this.chatIds = null;
    }

    @Override
    public final Completable saveStatusUpdate(MessageStatusUpdate update) {
        MessageStatusEntry entry = this.messageDataMapper.toMessageStatusEntry(update);
        boolean overwrite = false;
        IDataManagerMessages dataManager = this.dataManager;
        // The entry is mapped eagerly at call time. A DISPLAYED status updates the stored status
        // entry, and every other status inserts a new one.
        if (!overwrite) {
            MessageStatus status = MessageStatus.DISPLAYED;
            if (!update.status.equals(status)) {
                return dataManager.insertMessageStatus(entry);
            }
        }
        return dataManager.updateMessageStatus(entry);
    }

    @Override
    public final Observable observeMessages(String chatId) {
        // A null chatId returns the whole subject unfiltered. Otherwise, events whose message chat
        // jid differs are dropped, and calling equals on chatId tolerates a null message chat jid.
        return chatId == null ? this.messageEventsSubject : this.messageEventsSubject.filter(event -> chatId.equals(((UpdateMessageEvent) event).getMessage().getChatJid()));
    }

    @Override
    public final Single findMessage(String messageId, String chatId) {
        Single map = this.dataManager.getMessage(messageId).map(entry -> this.messageDataMapper.toMessage((MessageEntry) entry, chatId));
        RxMappers fallback = new RxMappers(17);
        // Lookup and mapping failures both reach the RxMappers(17) fallback through
        // onErrorResumeNext.
        return map.onErrorResumeNext(fallback);
    }

    @Override
    public final Completable applyMentionChange(MentionChangeUpdate update) {
        return this.dataManager.updateMention(update);
    }

    @Override
    public final Completable updateChat(String jid, String subject, String description, ChatMode mode) {
        ChatSubType type = DbMessageDataMapper.Companion.toChatSubType(mode);
        // Only subject, description and subtype are saved; members are left as they are.
        return this.dataManager.saveChat(jid, subject, description, type);
    }

    @Override
    public final Single queryUnreadCount(String chatId) {
        return this.dataManager.getUnreadCount(chatId);
    }

    @Override
    public final Single<Map<String, Integer>> getUnreadCountByChatJids(List<String> chatJids) {
        List<String> jids = new ArrayList<>();
        // Null jids are dropped before any query, so they never appear as keys.
        for (String chatJid : chatJids) {
            if (chatJid != null) {
                jids.add(chatJid);
            }
        }
        // concatMapSingle queries one chat at a time in list order, and the first failure fails
        // the whole map. With duplicates, for example ["a", "a"], both queries run, but toMap
        // keeps a single "a" key holding the later count.
        return Observable.fromIterable(jids)
                .concatMapSingle(chatJid -> ((Single<?>) queryUnreadCount(chatJid))
                        .map(count -> new AbstractMap.SimpleImmutableEntry<>(chatJid, (Integer) count)))
                .toMap(Map.Entry::getKey, Map.Entry::getValue);
    }

    @Override
    public final Single readMessageFromDb(long time, String chatId, String userJid) {
        return Single.fromCallable(() -> {
            // With a null userJid the DAO is not consulted, and the missing row is treated as
            // ordinal 3. Any DAO exception becomes an error signal because this runs inside
            // fromCallable.
            net.evvotec.sip.data.model.messaging.db.MessageStatus messageStatus = userJid != null ? this.deliveringDao.getMessageStatus(userJid, chatId, time) : null;
            int ordinal = messageStatus == null ? 3 : messageStatus.ordinal();
            // The mapping follows the database enum's declaration order: ordinal 1 gives
            // SEND_ERROR, 2 gives SENT, 3 or no row gives DISPLAYED, and any other ordinal, such
            // as 0, gives NOT_SENT. Reordering that enum's constants changes this result.
            return ordinal != 1 ? ordinal != 2 ? ordinal != 3 ? MessageStatus.NOT_SENT : MessageStatus.DISPLAYED
                    : MessageStatus.SENT : MessageStatus.SEND_ERROR;
        });
    }

    @Override
    public final Completable archiveChat(String chatId) {
        return this.dataManager.markChatRead(chatId);
    }

    @Override
    public final Completable addParticipantsToChat(String chatId, Collection participants) {
        return this.dataManager.addChatMembers(chatId, participants);
    }

    @Override
    public final Observable observeChatState(String chatId) {
        Observable maybe = this.chatsDao.observeMessages(chatId);

        // Only consecutive equal emissions are dropped, compared with equals. A sequence A, A, B,
        // A therefore reaches subscribers as A, B, A.
        return maybe.distinctUntilChanged();
    }

    @Override
    public final Completable applyAffiliationUpdate(MessageAffiliationUpdate update) {
        AffiliationUpdateEntry entry = DbMessageDataMapper.Companion.toAffiliationUpdateEntry(update);
        // The update is mapped to its entry at call time, not at subscription.
        return this.dataManager.updateAffiliation(entry);
    }

    @Override
    public final Single getParticipantStatus(String chatId, String participantJid) {
        Single single = this.dataManager.getReactionAuthors(chatId, participantJid);
        DbMessageDataMapper mapper = this.messageDataMapper;
        return single.map(new MessageMappingFunction(this.messageDataMapper, 6));
    }

    @Override
    public final Single getChatIdForNumber(String chatId, String userJid) {
        IDataManagerMessages dataManager = this.dataManager;
        // zip waits for both the chat lookup and its settings; either failure fails the result.
        // ChatLoadCombiner receives the userJid along with both values.
        return Single.zip(dataManager.findChat(chatId), dataManager.queryChatSettings(chatId), new ChatLoadCombiner(this, userJid));
    }

    @Override
    public final Single loadChatReactions(String chatId) {
        Single single = this.dataManager.getChatReactions(chatId);
        DbMessageDataMapper mapper = this.messageDataMapper;
        return single.map(new MessageMappingFunction(this.messageDataMapper, 3));
    }

    @Override
    public final Single loadMutedChats() {
        return this.dataManager.getMutedChats();
    }

    @Override
    public final Single findChatLastMessage(String chatId) {
        Single on = this.dataManager.getLastMessage(chatId);
        RxMappers fallback = new RxMappers(22);
        // onErrorReturn replaces a failed last-message lookup with the value RxMappers(22)
        // produces, so this Single does not error on a failed lookup.
        return on.onErrorReturn(fallback);
    }

    @Override
    public final Single getChatsByIds(Collection chats) {
        DbMessageDataMapper mapper = this.messageDataMapper;
        ArrayList requests = new ArrayList<>();
        // Chats without a last stanza are skipped, so the request list can be shorter than the
        // input. An empty input still runs the query with an empty request list.
        for (Chat chat : (Collection<Chat>) chats) {
            IChatStanza lastStanza = chat.getLastStanza();
            if (lastStanza != null) {
                String id = lastStanza.getId();
                String jid = chat.getJid();
                requests.add(new RecentMessageStatusesRequest(jid, id));
            }
        }
        return this.dataManager.queryRecentMessageStatuses(requests).map(new MessageMappingFunction(this.messageDataMapper, 2));
    }

    @Override
    public final Completable deleteMessagesUntil(long time, String chatId) {
        Completable completable = this.dataManager.deleteMessagesUntil(time, chatId);
        
        // The chat id is pushed to chatEventsSubject only after the deletion completes, inside
        // fromAction, so a failed delete pushes nothing.
        return completable.andThen(Completable.fromAction(() -> this.chatEventsSubject.onNext(chatId)));
    }

    @Override
    public final Completable muteChat(String chatId) {
        // Mutes with the synced flag false; updateMuteStatus passes both flags from the caller's
        // MuteStatus instead.
        return this.dataManager.setChatMuted(chatId, true, false);
    }

    @Override
    public final Single loadAllStatuses() {
        Single single = this.dataManager.loadMessageStatuses();
        DbMessageDataMapper mapper = this.messageDataMapper;
        return single.map(new MessageMappingFunction(this.messageDataMapper, 5));
    }

    @Override
    public final Single<List<Message>> getDrafts() {
        Single<List<MessageStatusUpdate>> statuses = loadAllStatuses();
        // The status list is flattened, only NOT_SENT entries are kept, and each message is loaded
        // one at a time. The collected list therefore follows the status order, and no statuses
        // gives an empty list.
        return statuses.flattenAsObservable(updates -> updates)
                .filter(update -> update.status == MessageStatus.NOT_SENT)
                .concatMapSingle(update -> (Single<Message>) findMessage(update.messageId, update.chatJid))
                .toList();
    }

    @Override
    public final Completable saveSmsGroups(Collection groups) {
        // An empty collection completes at once; otherwise every entity is built here, before any
        // save starts.
        if (groups.isEmpty()) {
            return CompletableEmpty.INSTANCE;
        }
        ArrayList list = new ArrayList<>();
        for (CompanySmsGroup group : (Collection<CompanySmsGroup>) groups) {
            String id = group.getJid();
            List emptyList = Collections.emptyList();
            String name = group.getName();
            String phoneNumber = group.getPhone();
            Collection members = group.getMemberJids();
            list.add(new CompanySmsGroupEntity.Group(id, name, phoneNumber, members, emptyList));
        }
        // Groups are saved sequentially in input order, and the first failed save stops the
        // remaining ones.
        return Observable.fromIterable((List<CompanySmsGroupEntity.Group>) list).concatMapCompletable(entity -> this.dataManager.saveSmsGroup(entity));
    }

    @Override
    public final Completable updateChat(String jid, String subject, String description, Collection members, ChatMode mode) {
        ChatSubType type = DbMessageDataMapper.Companion.toChatSubType(mode);
        IDataManagerMessages dataManager = this.dataManager;
        // Members are added here (addChatMembers); setChatMembers replaces them, and
        // updateChatMembers appends chats to a company SMS group.
        return dataManager.saveChat(jid, subject, description, type).andThen(dataManager.addChatMembers(jid, members)).compose(new ChatLoadCombiner(this, jid));
    }

    @Override
    public final PublishSubject getReactionsSubject() {
        return this.mentionEventsSubject;
    }

    @Override
    public final Completable markMessagesReadUntil(long time, String chatId) {
        // Same chatsDao.updateStatus call that applyHistory uses for its sync timestamp.
        return this.chatsDao.updateStatus(time, chatId);
    }

    @Override
    public final Completable removeParticipants(String chatId, Collection participants) {
        return this.dataManager.removeChatMembers(chatId, participants);
    }

    @Override
    public final Observable observeChatChanges() {
        // Every emission of the chat list stream is mapped with a null user jid.
        return this.dataManager.observeChats().map(entries -> this.messageDataMapper.toChats(null, (List) entries));
    }

    @Override
    public final Single loadChats(List list) {
        int size = list.size();
        ChatSubType type = ChatSubType.REGULAR;
        // The list's size is passed along with the list itself, and RxMappers(16) flat-maps the
        // query result into the final Single.
        Single create = this.chatsDao.queryChats(size, list);
        RxMappers function = new RxMappers(16);
        return create.flatMap(function);
    }

    @Override
    public final Single findChatByNumber(String number) {
        return this.dataManager.queryContactChat(number);
    }

    @Override
    public final Completable clearMentions(String chatId) {
        // A MentionChangeUpdate carrying 0 is written through the same updateMention path as
        // applyMentionChange.
        MentionChangeUpdate update = new MentionChangeUpdate(chatId, 0L);
        return this.dataManager.updateMention(update);
    }

    @Override
    public final Completable updateLastMessage(Message message) {
        // Writes the message's timestamp as the chat timestamp; unlike setLastReadTimestamp, no
        // LastReadChatTimeEvent is pushed.
        return this.dataManager.updateChatTimestamp(message.getChatJid(), message.getTimestamp());
    }

    @Override
    public final Completable updateMuteStatus(ChatMuteStatus chatMuteStatus) {
        MuteStatus muteStatus = chatMuteStatus.getMuteStatus();
        // Both the muted and synced flags come from the caller's MuteStatus.
        return this.dataManager.setChatMuted(chatMuteStatus.getChatJid(), muteStatus.isMuted(), muteStatus.isSynced());
    }

    @Override
    public final Completable updateReaction(MessageReactionUpdate reactionUpdate) {
        // Wraps the single update in a one-element list, the same call applyReactionUpdate makes,
        // but no message notification follows.
        return this.dataManager.insertReactionUpdates(Collections.singletonList(reactionUpdate));
    }

    @Override
    public final Completable updateTypingState(ChatInteraction interaction) {
        // Only ChatInteraction.Value pushes its chat jid, at subscription through fromAction. Any
        // other interaction completes without an event.
        if (interaction instanceof ChatInteraction.Value) {
            String chatJid = ((ChatInteraction.Value) interaction).getChatJid();
            return Completable.fromAction(() -> this.chatEventsSubject.onNext(chatJid));
        }
        return Completable.complete();
    }
}
