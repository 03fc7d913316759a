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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import app.callback.CallbackDispatcher;
import app.messaging.rx.ChatFlowMapper;
import R.ChatHistoryLoader;
import app.actions.RxMappers;

import net.evvotec.sip.data.datasource.db.ChatsDao;
import net.evvotec.sip.data.datasource.db.IDataManagerMessages;
import net.evvotec.sip.data.datasource.db.MessageDeliveringDao;
import net.evvotec.sip.data.model.messaging.db.AffiliationUpdateEntry;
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
import net.evvotec.sip.domain.model.messaging.ChatMode;
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup;
import net.evvotec.sip.domain.model.messaging.IChatStanza;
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
import net.evvotec.sip.domain.model.messaging.ReactionsAuthors;
import net.evvotec.sip.domain.model.messaging.UpdateMessageEvent;
import net.evvotec.sip.domain.repository.messaging.IChatRepository;
import net.evvotec.sip.utils.extensions.RxExtensions;

import rx.internal.util.ScalarSynchronousSingle;

public class ChatRepository implements IChatRepository {
    /**
     * These subjects do not replay, so a subscriber only receives events published after it
     * subscribes.
     */
    public final PublishSubject chatEventsSubject = new PublishSubject<>();
    public final PublishSubject messageEventsSubject = new PublishSubject<>();
    public final PublishSubject statusEventsSubject = new PublishSubject<>();
    public final PublishSubject mentionEventsSubject = new PublishSubject<>();
    public final IDataManagerMessages dataManager;
    public final DbMessageDataMapper mapper;
    public final ChatsDao chatsDao;
    public final MessageDeliveringDao deliveringDao;

    public ChatRepository(IDataManagerMessages dataManager, ChatsDao chatsDao, MessageDeliveringDao deliveringDao, DbMessageDataMapper mapper) {
        this.dataManager = dataManager;
        this.mapper = mapper;
        this.chatsDao = chatsDao;
        this.deliveringDao = deliveringDao;
    }

    @Override
    public final Completable saveChatParticipants(String chatId, Collection participants) {
        // Same body as addChatParticipants; a change to one likely belongs in both.
        ArrayList entries = this.mapper.toParticipantEntries(chatId, participants);
        return this.dataManager.insertParticipants(entries);
    }

    // Loads the message and publishes an update event for it; errors are swallowed.
    public final CompletableOnErrorComplete notifyMessageUpdate(String messageId, String chatId, UpdateMessageEvent.UpdateMessageType type) {
        SingleObserveOn message = this.dataManager.getMessage(messageId);
        androidx.media3.exoplayer.analytics.m publishEvent = new androidx.media3.exoplayer.analytics.m(this, chatId, type, 7);
        SingleDoOnSuccess published = new SingleDoOnSuccess<>(message, publishEvent);
        CompletableFromSingle completable = new CompletableFromSingle<>(published);
        Predicate errorPredicate = Functions.f;
        return new CompletableOnErrorComplete(completable, errorPredicate);
    }

    @Override
    public final CompletablePeek updateChatReadTime(String chatId, Long time) {
        return this.dataManager.updateChatReadTime(chatId, time).n(new net.evvotec.sip.data.datasource.db.DbOperationAction(this, chatId, time, 9));
    }

    @Override
    public final CompletableAndThenCompletable updateMessageStatus(MessageStatusUpdate update, String chatId) {
        MessageStatus status = update.status;
        boolean equals = status.equals(MessageStatus.DISPLAYED);
        String messageId = update.messageId;
        Completable completable;
        if (!equals && !status.equals(MessageStatus.SENT)) {
            MessageStatusEntry entry = this.mapper.toStatusEntry(update);
            completable = this.dataManager.insertMessageStatus(entry);
        } else {
            completable = this.deliveringDao.deleteMessagesByChat(messageId);
        }
        return completable.e(notifyMessageUpdate(messageId, chatId, UpdateMessageEvent.UpdateMessageType.MESSAGE_STATUS));
    }

    @Override
    public final CompletableAndThenCompletable insertChat(String jid, String subject, String description, Collection members, ChatMode mode,
            Boolean readOnly) {
        ChatSubType type = DbMessageDataMapper.toChatSubType(mode);
        // The chat row and its members are written by separate data manager calls, with the member
        // write chained after the chat insert.
        return this.dataManager.insertChat(jid, subject, description, type, readOnly).e(this.dataManager.insertChatMembers(jid, members));
    }

    @Override
    public final CompletableFromSingle updateChatType(Chat chat) {
        ChatMode mode = chat.mode;
        ChatSubType type = DbMessageDataMapper.toChatSubType(mode);
        // The chat is only threaded through andThen and then dropped by CompletableFromSingle.
        // Callers get a completion signal, not the chat.
        SingleDelayWithCompletable completable = this.dataManager.updateChatSubType(chat.jid, type).andThen(Single.just(chat));
        return new CompletableFromSingle<>(completable);
    }

    @Override
    public final PublishSubject getChatEvents() {
        return this.chatEventsSubject;
    }

    @Override
    public final Completable saveSubjectUpdate(MessageSubjectUpdate update) {
        SubjectUpdateEntry entry = DbMessageDataMapper.toSubjectEntry(update);
        return this.dataManager.insertSubjectUpdate(entry);
    }

    @Override
    public final ObservableFlatMapCompletableCompletable addReaction(MessageReaction reaction, String chatId) {
        ObservableMap map = this.dataManager.insertReaction(reaction).f(Observable.r(reaction.reactionValue)).map(new RxMappers(21));
        ChatRepositoryFunction function = new ChatRepositoryFunction(this, chatId, 4);
        // With delayErrors false, the first failing inner Completable terminates the stream.
        return new ObservableFlatMapCompletableCompletable<>(map, function, false);
    }

    @Override
    public final SingleFlatMap loadAllChats(String userJid) {
        SingleObserveOn chats = this.dataManager.getAllChats();
        ChatRepositoryFunction function = new ChatRepositoryFunction(this, userJid, 0);
        return new SingleFlatMap<>(chats, function);
    }

    @Override
    public final SingleResumeNext findChat(String chatId, String userJid) {
        SingleMap map = this.dataManager.getChat(chatId).map(new ChatRepositoryFunction(this, userJid, 3));
        RxMappers fallback = new RxMappers(19);
        // Failures from the lookup or the mapping are replaced by the fallback source, so callers
        // do not receive the original error.
        return new SingleResumeNext<>(map, fallback);
    }

    @Override
    public final Completable saveChats(Collection collection) {
        // An empty collection completes at once without touching the store.
        if (collection.isEmpty()) {
            return CompletableEmpty.INSTANCE;
        }
        ObservableJust just = Observable.just(collection);
        RxMappers flatten = new RxMappers(14);
        ObservableFlattenIterable iterable = new ObservableFlattenIterable<>(just, flatten);
        ChatResultMapper function = new ChatResultMapper(this, 1);
        // Each chat gets its own Completable, and all are subscribed together, so completion order
        // across chats is not fixed. With delayErrors false, the first failure ends the whole
        // save.
        return new ObservableFlatMapCompletableCompletable<>(iterable, function, false);
    }

    @Override
    public final Completable deleteMembers(String chatId, String[] memberIds) {
        return this.dataManager.deleteMembers(chatId, Arrays.asList(memberIds));
    }

    @Override
    public final Single loadChatSummaries() {
        return this.dataManager.getChatSummaries();
    }

    @Override
    public final PublishSubject getMessageEvents() {
        return this.messageEventsSubject;
    }

    @Override
    public final Completable updateChatInfo(String chatId, String info) {
        return this.dataManager.updateChatInfo(chatId, info);
    }

    @Override
    public final PublishSubject getStatusEvents() {
        return this.statusEventsSubject;
    }

    @Override
    public final SingleFlatMap insertMessage(String chatId, Message message) {
        DbMessageDataMapper mapper = this.mapper;
        // The RxJava 1 scalar single is converted lazily, so the message is mapped to a DB entry
        // only on subscription. storeMessage builds the entry the same way, so keep the two
        // pipelines identical up to the final step.
        SingleDefer entry = RxExtensions.toRxJava3Single(new ScalarSynchronousSingle<>(message)
                .j(new androidx.media3.exoplayer.analytics.m(mapper, message, chatId, 6))
                .j(new com.google.firebase.remoteconfig.a_2(9)));
        IDataManagerMessages dataManager = this.dataManager;
        DataManagerFunction insert = new DataManagerFunction(dataManager, 0);
        return new SingleFlatMap<>(entry, insert);
    }

    @Override
    public final ObservableFlatMapCompletableCompletable applyReactionUpdate(MessageReactionUpdate update, String chatId) {
        // The single update is wrapped in a one-element list so the bulk insertReactionUpdates
        // path is reused.
        Observable observable = this.dataManager.insertReactionUpdates(Collections.singletonList(update)).f(Observable.just(update))
                .p(new RxMappers(23), Integer.MAX_VALUE);
        ChatRepositoryFunction function = new ChatRepositoryFunction(this, chatId, 6);
        // With delayErrors false, the first failing inner Completable terminates the stream.
        return new ObservableFlatMapCompletableCompletable<>(observable, function, false);
    }

    @Override
    public final Single loadRecentChats() {
        return this.dataManager.getRecentChats();
    }

    @Override
    public final Completable updateChatMembers(String chatId, ArrayList members) {
        return this.dataManager.replaceChatMembers(chatId, members);
    }

    @Override
    public final Completable updateChatSubject(MessageSubjectUpdate update) {
        // A null subject or description leaves that field untouched. When both are null this
        // completes immediately without any write.
        Completable completable = CompletableEmpty.INSTANCE;
        String subject = update.subject;
        IDataManagerMessages dataManager = this.dataManager;
        String chatId = update.chatId;
        if (subject != null) {
            completable = dataManager.updateChatSubject(chatId, subject);
        }
        String description = update.description;
        // The description write is chained after the subject write, or stands alone when the
        // subject is null.
        return description != null ? completable.e(dataManager.updateChatDescription(chatId, description)) : completable;
    }

    @Override
    public final SingleFlatMap refreshChats() {
        // The supplier runs on each subscription, so every subscriber triggers its own refresh
        // rather than sharing one result.
        net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADDefaultSupplier supplier = new net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADDefaultSupplier(7);
        SingleDefer defer = new SingleDefer<>(supplier);
        ChatResultMapper function = new ChatResultMapper(this, 2);
        return new SingleFlatMap<>(defer, function);
    }

    @Override
    public final Completable deleteChat(String chatId) {
        return this.dataManager.deleteChat(chatId);
    }

    @Override
    public final SingleFlatMapCompletable saveOrUpdateChat(String jid, String subject, String description, Set members, ChatMode mode) {
        SingleObserveOn exists = this.dataManager.checkChatExists(jid);
        ChatSyncFunction function = new ChatSyncFunction(this, jid, subject, description, mode, members);
        return new SingleFlatMapCompletable<>(exists, function);
    }

    @Override
    public final CompletableAndThenCompletable createChat(String jid, String subject, String description, Set members, ChatMode mode) {
        // readOnly is passed as null, so callers of createChat never set it.
        return insertChat(jid, subject, description, members, mode, null);
    }

    @Override
    public final SingleMap loadGroupChats(String userJid) {
        return this.dataManager.getGroupChats().map(new ChatRepositoryFunction(this, userJid, 5));
    }

    @Override
    public final SingleFlatMapCompletable processStatusUpdate(MessageStatusUpdate update) {
        // The callable runs per subscription, so the value derived from the update is computed
        // when subscribed, not when this method is called.
        MessagingValueCallable callable = new MessagingValueCallable(update, 1);
        SingleFromCallable single = new SingleFromCallable<>(callable);
        ChatFlowMapper function = new ChatFlowMapper(4, this, update);
        return new SingleFlatMapCompletable<>(single, function);
    }

    @Override
    public final Single getUnreadChatCount() {
        return this.dataManager.getUnreadChatCount();
    }

    @Override
    public final SingleMap loadChatDraft(String chatId) {
        return this.dataManager.getChatDraft(chatId).map(new RxMappers(20));
    }

    @Override
    public final SingleMap loadArchivedChats() {
        return this.dataManager.getArchivedChats().map(new ChatResultMapper(this, 5));
    }

    @Override
    public final SingleMap loadActiveChats() {
        return this.dataManager.getActiveChats().map(new ChatResultMapper(this, 0));
    }

    @Override
    public final Single loadMessageHistory(String chatId, long timestamp, int limit, boolean older, String userJid) {
        // All four history queries use the same chatId, timestamp, limit and direction, so the
        // rows they return cover the same window. The combiner can then join them.
        SingleDoOnSubscribe messages = this.dataManager.queryMessages(chatId, timestamp, limit, older);
        SingleDoOnSubscribe statuses = this.dataManager.queryStatuses(chatId, timestamp, limit, older);
        SingleDoOnSubscribe reactions = this.dataManager.queryReactions(chatId, timestamp, limit, older);
        SingleDoOnSubscribe affiliations = this.dataManager.queryAffiliations(chatId, timestamp, limit, older);
        SingleFromCallable chatState = this.chatsDao.getChat(chatId);
        // zipArray hands results to the combiner in source order: messages, statuses, reactions,
        // affiliations, chat state. Reordering these arguments changes what the combiner sees at
        // each position. It emits only after all five succeed, and the first failure fails the
        // whole load.
        return Single.zipArray(Functions.toFunction(new ChatHistoryLoader(this, limit, userJid)), messages, statuses, reactions, affiliations, chatState);
    }

    @Override
    public final SingleMap loadChat(String chatId) {
        return this.dataManager.getChatDetails(chatId).map(new ChatResultMapper(this, 6));
    }

    @Override
    public final SingleDoOnSuccess storeMessageAndPublish(String chatId, Message message) {
        // Publishing runs only after storing succeeds. A failed store emits the error and
        // publishes nothing.
        SingleFlatMap stored = storeMessage(chatId, message);
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(26, this, message);
        return new SingleDoOnSuccess<>(stored, callbackDispatcher);
    }

    @Override
    public final SingleMap loadMessageReactions(String messageId) {
        Single single = this.dataManager.getMessageReactions(messageId);
        DbMessageDataMapper mapper = this.mapper;
        return single.map(new MessageMappingFunction(mapper, 0));
    }

    @Override
    public final Completable updateLastReadTime(long time, String chatId) {
        return this.dataManager.updateLastReadTime(time, chatId);
    }

    @Override
    public final Completable deleteMessages(List list) {
        // An empty list completes at once without calling the store.
        if (list.isEmpty()) {
            return CompletableEmpty.INSTANCE;
        }
        return this.dataManager.deleteMessages(list);
    }

    @Override
    public final SingleFlatMap storeMessage(String chatId, Message message) {
        DbMessageDataMapper mapper = this.mapper;
        // The only difference from insertMessage is the final step. Here the entry goes to
        // ChatResultMapper instead of straight into the data manager.
        SingleDefer entry = RxExtensions.toRxJava3Single(new ScalarSynchronousSingle<>(message)
                .j(new androidx.media3.exoplayer.analytics.m(mapper, message, chatId, 6))
                .j(new com.google.firebase.remoteconfig.a_2(9)));
        ChatResultMapper function = new ChatResultMapper(this, 3);
        return new SingleFlatMap<>(entry, function);
    }

    @Override
    public final Completable clearChatHistory(String chatId) {
        return this.dataManager.clearChatHistory(chatId);
    }

    @Override
    public final SingleFlatMapCompletable saveSmsGroup(CompanySmsGroup group) {
        // Builds the same entity shape as saveSmsGroups, so keep the two constructions in step.
        String id = group.id;
        List emptyList = Collections.emptyList();
        String name = group.name;
        String phoneNumber = group.phoneNumber;
        Collection members = group.members;
        SingleJust just = Single.just(new CompanySmsGroupEntity.Group(id, name, phoneNumber, members, emptyList));
        IDataManagerMessages dataManager = this.dataManager;
        DataManagerFunction insert = new DataManagerFunction(dataManager, 1);
        return new SingleFlatMapCompletable<>(just, insert);
    }

    @Override
    public final ObservableMap observeChat(String chatId) {
        return this.dataManager.observeChat(chatId).map(new RxMappers(15));
    }

    @Override
    public final SingleFlatMapCompletable syncChatMember(String chatId, String memberJid) {
        SingleObserveOn member = this.dataManager.getChatMember(chatId, memberJid);
        ChatRepositoryFunction function = new ChatRepositoryFunction(this, chatId, 7);
        return new SingleFlatMapCompletable<>(member, function);
    }

    @Override
    public final Completable markChatRead(String chatId) {
        return this.dataManager.markChatRead(chatId);
    }

    @Override
    public final CompletableAndThenCompletable saveReactionAuthors(ReactionsAuthors authors, String chatId) {
        Completable completable = this.dataManager.insertReactionAuthors(authors);
        UpdateMessageEvent.UpdateMessageType type = UpdateMessageEvent.UpdateMessageType.REACTIONS;
        return completable.e(notifyMessageUpdate(authors.messageId, chatId, type));
    }

    @Override
    public final Single loadChatsByIds(ArrayList ids) {
        return this.dataManager.getChatsByIds(ids);
    }

    @Override
    public final CompletableAndThenCompletable saveHistory(String chatId, MessageHistoryResult result, String userJid, boolean clearOlder) {
        Completable completable;
        if (clearOlder) {
            // The clearing function receives both the oldest timestamp of the incoming page and
            // the newest message already stored. This lets it compare the page against the stored
            // messages before anything is inserted.
            long oldest = result.getOldestTimestamp();
            // Long.MAX_VALUE / 2 picks the newest stored message
            SingleDoOnSubscribe latest = this.dataManager.queryMessages(chatId, 4611686018427387903L, 1, true);
            EmptyChatMessagesFunction function = new EmptyChatMessagesFunction(this, chatId, oldest);
            completable = new SingleFlatMapCompletable<>(latest, function);
        } else {
            completable = CompletableEmpty.INSTANCE;
        }
        List messages = result.messages;
        DbMessageDataMapper mapper = this.mapper;
        ArrayList list = new ArrayList<>();
        // A null messages list yields an empty insert rather than skipping the step. The
        // affiliation, subject and status lists below follow the same rule.
        if (messages != null) {
            for (Message message : (List<Message>) messages) {
                list.add(mapper.toMessageEntry(userJid, message));
            }
        }
        IDataManagerMessages dataManager = this.dataManager;
        SingleDelayWithCompletable completable1 = completable.andThen(dataManager.insertMessages(list, true));
        Completable completable2 = new CompletableFromSingle<>(completable1);
        ArrayList list1 = new ArrayList<>();
        ArrayList affiliationUpdates = result.affiliationUpdates;
        if (affiliationUpdates != null) {
            for (MessageAffiliationUpdate update : (ArrayList<MessageAffiliationUpdate>) affiliationUpdates) {
                list1.add(DbMessageDataMapper.toAffiliationEntry(update));
            }
        }
        Completable completable3 = completable2.l(dataManager.insertAffiliations(list1)).l(dataManager.insertReactionUpdates(result.reactionUpdates));
        ArrayList list2 = new ArrayList<>();
        ArrayList subjectUpdates = result.subjectUpdates;
        if (subjectUpdates != null) {
            for (MessageSubjectUpdate update : (ArrayList<MessageSubjectUpdate>) subjectUpdates) {
                list2.add(DbMessageDataMapper.toSubjectEntry(update));
            }
        }
        Completable completable4 = completable3.l(dataManager.insertSubjectUpdates(list2));
        ArrayList list3 = new ArrayList<>();
        ArrayList statusUpdates = result.statusUpdates;
        if (statusUpdates != null) {
            for (MessageStatusUpdate update : (ArrayList<MessageStatusUpdate>) statusUpdates) {
                list3.add(mapper.toStatusEntry(update));
            }
        }
        Completable completable5 = completable4.l(dataManager.insertMessageStatuses(list3));
        long syncTime = result.lastSyncTime;
        // System.currentTimeMillis() is read when saveHistory is called, not when the returned
        // Completable runs. The stored history-loaded time is the assembly time, which can be
        // earlier than the moment the writes finish.
        return completable5.l(this.chatsDao.updateStatus(syncTime, chatId)).l(dataManager.updateHistoryLoadedTime(System.currentTimeMillis(), chatId));
    }

    @Override
    public final Completable updateChatOwner(String chatId, String owner) {
        return this.dataManager.updateChatOwner(chatId, owner);
    }

    @Override
    public final SingleFlatMap applyMessageUpdate(MessageUpdate update, String chatId) {
        // Removals and edits write to the store, and any other update type writes nothing. Every
        // path still reaches MessageUpdateFunction, with Boolean.FALSE standing in for the write
        // result when no write happened.
        boolean removed = update instanceof MessageRemoved;
        IDataManagerMessages dataManager = this.dataManager;
        Single single;
        List list;
        if (removed) {
            String messageId = update.messageId;
            single = dataManager.markMessageRemoved(update.revision, messageId);
            list = Collections.emptyList();
        } else if (update instanceof MessageEdited) {
            MessageEdited edited = (MessageEdited) update;
            DbMessageDataMapper mapper = this.mapper;
            String messageId = edited.messageId;
            // Edits are always stored with the REGULAR subtype, whatever subtype the stored
            // message had before.
            MessageDbSubType type = DbMessageDataMapper.toDbSubType(MessageSubType.REGULAR);
            MessageEntry entry = mapper.toMessageEntry(chatId, edited.editedMessage);
            int revision = edited.revision;
            SingleObserveOn on = dataManager.updateMessage(new MessageUpdateEntry(messageId, revision, type, entry));
            Message message = edited.editedMessage;
            // Mentions come from the edited message when present; otherwise an empty list is
            // passed so the next step never receives null.
            list = message != null ? message.mentions : Collections.emptyList();
            single = on;
        } else {
            single = Single.just(Boolean.FALSE);
            list = Collections.emptyList();
        }
        MessageUpdateFunction function = new MessageUpdateFunction(this, update, chatId, list);
        return new SingleFlatMap<>(single, function);
    }

    @Override
    public final Single getChatIds() {
        return this.dataManager.getChatIds();
    }

    @Override
    public final Completable saveMessageStatus(MessageStatusUpdate update) {
        MessageStatusEntry entry = this.mapper.toStatusEntry(update);
        // Overwriting replaces the stored status, and so does a DISPLAYED update even without the
        // overwrite flag. Every other status goes through insertMessageStatus.
        boolean overwrite = update.overwrite;
        IDataManagerMessages dataManager = this.dataManager;
        if (!overwrite) {
            MessageStatus status = MessageStatus.DISPLAYED;
            if (!update.status.equals(status)) {
                return dataManager.insertMessageStatus(entry);
            }
        }
        return dataManager.replaceMessageStatus(entry);
    }

    @Override
    public final Observable observeMessages(String chatId) {
        return this.dataManager.observeMessages(chatId);
    }

    @Override
    public final SingleResumeNext findMessage(String messageId, String chatId) {
        SingleMap map = this.dataManager.getMessage(messageId).map(new ChatRepositoryFunction(this, chatId, 1));
        RxMappers fallback = new RxMappers(17);
        // Failures from the lookup or the mapping are replaced by the fallback source, so callers
        // do not receive the original error.
        return new SingleResumeNext<>(map, fallback);
    }

    @Override
    public final Completable updateMention(MentionChangeUpdate update) {
        return this.dataManager.updateMention(update);
    }

    @Override
    public final Completable updateChat(String jid, String subject, String description, ChatMode mode) {
        ChatSubType type = DbMessageDataMapper.toChatSubType(mode);
        return this.dataManager.updateChat(jid, subject, description, type);
    }

    @Override
    public final Single getChatUnreadCount(String chatId) {
        return this.dataManager.getChatUnreadCount(chatId);
    }

    @Override
    public final SingleFromCallable createStatusUpdate(long time, String chatId, String userJid) {
        // Computed lazily on each subscription, so the status reflects the repository state at
        // that moment.
        MessageStatusCallable callable = new MessageStatusCallable(this, userJid, chatId, time);
        return new SingleFromCallable<>(callable);
    }

    @Override
    public final Completable resetUnreadCount(String chatId) {
        return this.dataManager.resetUnreadCount(chatId);
    }

    @Override
    public final Completable addChatParticipants(String chatId, Collection participants) {
        ArrayList entries = this.mapper.toParticipantEntries(chatId, participants);
        return this.dataManager.insertParticipants(entries);
    }

    @Override
    public final ObservableDistinctUntilChanged observeChatState(String chatId) {
        Observable maybe = this.chatsDao.observeMessages(chatId);
        Function identity = Functions.IDENTITY;
        // Uses the state itself as the key and compares with equals. Consecutive equal states are
        // dropped, so subscribers see only changes, and this depends on the state type
        // implementing equals.
        return new ObservableDistinctUntilChanged<>(maybe, identity, ObjectHelper.EQUALS);
    }

    @Override
    public final Completable saveAffiliationUpdate(MessageAffiliationUpdate update) {
        AffiliationUpdateEntry entry = DbMessageDataMapper.toAffiliationEntry(update);
        return this.dataManager.insertAffiliation(entry);
    }

    @Override
    public final SingleMap loadParticipantStatuses(String chatId, String participantJid) {
        Single single = this.dataManager.getParticipantStatuses(chatId, participantJid);
        DbMessageDataMapper mapper = this.mapper;
        return single.map(new MessageMappingFunction(mapper, 6));
    }

    @Override
    public final Single loadChatWithMembers(String chatId, String userJid) {
        IDataManagerMessages dataManager = this.dataManager;
        return Single.zip(dataManager.getChatEntry(chatId), dataManager.getChatMembers(chatId), new ChatLoadCombiner(this, userJid));
    }

    @Override
    public final SingleMap loadChatReactions(String chatId) {
        Single single = this.dataManager.getChatReactions(chatId);
        DbMessageDataMapper mapper = this.mapper;
        return single.map(new MessageMappingFunction(mapper, 3));
    }

    @Override
    public final Single loadMutedChats() {
        return this.dataManager.getMutedChats();
    }

    @Override
    public final SingleOnErrorReturn findChatLastMessage(String chatId) {
        SingleObserveOn on = this.dataManager.getChatLastMessage(chatId);
        RxMappers fallback = new RxMappers(22);
        // An error from the lookup is turned into a value from the fallback rather than
        // propagated.
        return new SingleOnErrorReturn<>(on, fallback, null);
    }

    @Override
    public final SingleMap loadRecentMessageStatuses(ArrayList chats) {
        DbMessageDataMapper mapper = this.mapper;
        ArrayList requests = new ArrayList<>();
        // Chats without a last stanza contribute no request. If none has one, the query still runs
        // with an empty list.
        for (Chat chat : (ArrayList<Chat>) chats) {
            IChatStanza lastStanza = chat.lastStanza;
            if (lastStanza != null) {
                String id = lastStanza.getId();
                String jid = chat.jid;
                requests.add(new RecentMessageStatusesRequest(jid, id));
            }
        }
        return this.dataManager.queryRecentMessageStatuses(requests).map(new MessageMappingFunction(mapper, 2));
    }

    @Override
    public final CompletableAndThenCompletable deleteMessagesUntil(long time, String chatId) {
        Completable completable = this.dataManager.deleteMessagesUntil(time, chatId);
        MessageTextEmitter messageTextEmitter = new MessageTextEmitter(this, chatId, 1);
        // The action is wrapped in CompletableFromAction, so it runs only when subscribed, after
        // the deletion chain reaches it.
        return completable.e(new CompletableFromAction(messageTextEmitter));
    }

    @Override
    public final Completable muteChat(String chatId) {
        return this.dataManager.muteChat(chatId);
    }

    @Override
    public final SingleMap loadAllStatuses() {
        Single single = this.dataManager.getAllStatuses();
        DbMessageDataMapper mapper = this.mapper;
        return single.map(new MessageMappingFunction(mapper, 5));
    }

    @Override
    public final Completable saveSmsGroups(Collection groups) {
        // An empty collection completes at once; otherwise all groups go to the store in a single
        // insert call.
        if (groups.isEmpty()) {
            return CompletableEmpty.INSTANCE;
        }
        ArrayList list = new ArrayList<>();
        for (CompanySmsGroup group : (Collection<CompanySmsGroup>) groups) {
            String id = group.id;
            List emptyList = Collections.emptyList();
            String name = group.name;
            String phoneNumber = group.phoneNumber;
            Collection members = group.members;
            list.add(new CompanySmsGroupEntity.Group(id, name, phoneNumber, members, emptyList));
        }
        return this.dataManager.insertSmsGroups(list);
    }

    @Override
    public final Completable updateChatWithMembers(String jid, String subject, String description, Collection members, ChatMode mode) {
        ChatSubType type = DbMessageDataMapper.toChatSubType(mode);
        IDataManagerMessages dataManager = this.dataManager;
        // Members go through insertChatMembers here, while updateChatMembers uses
        // replaceChatMembers.
        return dataManager.updateChat(jid, subject, description, type).l(dataManager.insertChatMembers(jid, members)).j(new ChatLoadCombiner(this, jid));
    }

    @Override
    public final PublishSubject getMentionEvents() {
        return this.mentionEventsSubject;
    }

    @Override
    public final Completable markMessagesReadUntil(long time, String chatId) {
        return this.dataManager.markMessagesReadUntil(time, chatId);
    }

    @Override
    public final Completable removeParticipants(String chatId, Collection participants) {
        return this.dataManager.removeParticipants(chatId, participants);
    }

    @Override
    public final Observable observeChats() {
        return this.dataManager.observeChats();
    }

    @Override
    public final SingleFlatMap loadChatStates(List list) {
        int size = list.size();
        ChatSubType type = ChatSubType.REGULAR;
        // The count passed alongside the list is taken from the list itself, so the two always
        // agree.
        Single create = this.chatsDao.queryChats(size, list);
        RxMappers function = new RxMappers(16);
        return new SingleFlatMap<>(create, function);
    }

    @Override
    public final Single findChatByNumber(String number) {
        return this.dataManager.findChatByNumber(number);
    }

    @Override
    public final Completable clearMentions(String chatId) {
        // Goes through the same updateMention path as updateMention, with 0L as the value.
        MentionChangeUpdate update = new MentionChangeUpdate(chatId, 0L);
        return this.dataManager.updateMention(update);
    }
}
