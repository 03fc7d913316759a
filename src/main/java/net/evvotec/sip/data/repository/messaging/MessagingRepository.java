/*
 * Implements the messaging repository and two event-supplier interfaces, mostly by delegating each
 * call to the single-user or multi-user chat gateway. The gateway is chosen by an isGroupChat or
 * waitForFcm flag, or by the message's chat subtype. Most reactive results pass through unchanged.
 * A few are composed: they wait on the connection-status stream, merge gateway chat events with
 * the local statusUpdates subject, or wrap single items into one-element lists or maps. The
 * repository holds two pieces of state of its own: statusUpdates, fed by applyStatusUpdate and
 * read through observeNewChats, and lastPresence, written by storeLastPresence and read by
 * getLastPresence.
 */
package net.evvotec.sip.data.repository.messaging;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.functions.ObjectHelper;
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromSingle;
import io.reactivex.rxjava3.internal.operators.completable.CompletablePeek;
import io.reactivex.rxjava3.internal.operators.completable.CompletableSubscribeOn;
import io.reactivex.rxjava3.internal.operators.observable.ObservableDistinctUntilChanged;
import io.reactivex.rxjava3.internal.operators.observable.ObservableElementAtSingle;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapSingle;
import io.reactivex.rxjava3.internal.operators.observable.ObservableIgnoreElementsCompletable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableTake;
import io.reactivex.rxjava3.internal.operators.observable.ObservableTimeoutTimed;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.internal.operators.single.SingleResumeNext;
import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.ReplaySubject;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.actions.RxMappers;
import app.messaging.rx.ChatFlowMapper;

import net.evvotec.sip.data.datasource.storages.IIpsDomainStorage;
import net.evvotec.sip.data.datasource.xmpp.gateways.IMultiUserChatGateway;
import net.evvotec.sip.data.datasource.xmpp.gateways.ISingleUserChatGateway;
import net.evvotec.sip.data.model.messaging.db.ChatSubType;
import net.evvotec.sip.data.model.messaging.mapper.DbMessageDataMapper;
import net.evvotec.sip.domain.interactors.messaging.MessagingDispatcherInteractor;
import net.evvotec.sip.domain.interactors.messaging.ServiceMessagingInteractor;
import net.evvotec.sip.domain.model.messaging.ChatInteraction;
import net.evvotec.sip.domain.model.messaging.Chat;
import net.evvotec.sip.domain.model.messaging.ChatMarkedAsUnreadSign;
import net.evvotec.sip.domain.model.messaging.ChatMuteStatus;
import net.evvotec.sip.domain.model.messaging.ChatMode;
import net.evvotec.sip.domain.model.messaging.ConnectionStatus;
import net.evvotec.sip.domain.model.messaging.MarkAsUnreadSign;
import net.evvotec.sip.domain.model.messaging.Message;
import net.evvotec.sip.domain.model.messaging.MessageReaction;
import net.evvotec.sip.domain.model.messaging.MessageReactionUpdate;
import net.evvotec.sip.domain.model.messaging.MessageUpdate;
import net.evvotec.sip.domain.model.messaging.MessageReply;
import net.evvotec.sip.domain.model.messaging.MessageStatusUpdate;
import net.evvotec.sip.domain.model.messaging.MuteStatus;
import net.evvotec.sip.domain.model.messaging.Presence;
import net.evvotec.sip.domain.model.messaging.PresenceUpdate;
import net.evvotec.sip.domain.model.messaging.attachments.MessageAttachment;
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecord;
import net.evvotec.sip.domain.repository.device.INetworkRepository;
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository;
import net.evvotec.sip.ui.mvp.model.chat.ReplyItem;
import net.evvotec.sip.utils.rx.Rx3Schedulers;
import net.evvotec.sipdata.utils.TextUtil;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;

public class MessagingRepository implements IMessagingRepository, MessagingDispatcherInteractor.IMessagingEventsSupplier, ServiceMessagingInteractor.IMessagingEventsSupplier {
    /**
     * Consulted only by flushMessages, to decide whether to wait for a connection status at all.
     */
    public final INetworkRepository networkRepository;
    public final ISingleUserChatGateway singleUserChatGateway;
    public final IMultiUserChatGateway multiUserChatGateway;
    public final DbMessageDataMapper messageDataMapper;
    /**
     * Used only by fetchSyncState, where it backs the success side effect attached to the
     * muted-chats Single.
     */
    public final IIpsDomainStorage ipsDomainStorage;
    public final Logger logger;
    /**
     * A PublishSubject replays nothing, so an observeNewChats subscriber receives only updates
     * pushed after it subscribed. Nothing in this class completes or errors the subject.
     */
    public final PublishSubject statusUpdates = PublishSubject.create();

    public MessagingRepository(INetworkRepository networkRepository, ISingleUserChatGateway singleUserChatGateway, IMultiUserChatGateway multiUserChatGateway, DbMessageDataMapper dbMessageDataMapper, IIpsDomainStorage iIpsDomainStorage) {
        this.networkRepository = networkRepository;
        this.singleUserChatGateway = singleUserChatGateway;
        this.multiUserChatGateway = multiUserChatGateway;
        this.messageDataMapper = dbMessageDataMapper;
        this.ipsDomainStorage = iIpsDomainStorage;
        AppSoftwareLevel.Repository repository = AppSoftwareLevel.Repository.INSTANCE;
        AppFeature.User.Messaging messaging = AppFeature.User.Messaging.INSTANCE;
        this.logger = LoggerFactory.createLogger(repository, messaging);

    }

    @Override
    public void sendInitialPresence() {
        this.singleUserChatGateway.sendInitialPresence();
    }

    @Override
    public Single loadHistoryAroundMessage(Message message, int timestamp) {
        return this.singleUserChatGateway.loadMessageReactions(message, timestamp);
    }

    @Override
    public Observable observeTypingEvents() {
        return this.singleUserChatGateway.getTypingEvents();
    }

    /**
     * Sends a SET reaction operation with chatJid, chatName and body, to the multi-user gateway
     * for group chats and to the single-user gateway otherwise.
     */
    @Override
    public void sendTextMessage(String chatJid, String chatName, String body, boolean isGroupChat) {
        MessageReaction.Operation operation = MessageReaction.Operation.SET;
        if (isGroupChat) {
            multiUserChatGateway.updateMessageReaction(chatJid, chatName, body, operation);
        } else {
            singleUserChatGateway.updateMessageReaction(chatJid, chatName, body, operation);
        }
    }

    @Override
    public Completable initConnection() {
        return this.singleUserChatGateway.disconnect();
    }

    @Override
    public void markMessagesRead(List messageUids, boolean isGroupChat, String title, String description) {
        if (isGroupChat) {
            this.multiUserChatGateway.inviteMembers(title, description, messageUids);
        } else {
            this.singleUserChatGateway.setNickname(title, description);
        }

    }

    @Override
    public Observable observeRemovedMessages() {
        return this.singleUserChatGateway.getRemovedMessages();
    }

    @Override
    public Single getContactNote(String jid) {
        return this.singleUserChatGateway.getContactNote(jid);
    }

    @Override
    public Single getMessagesPage(int limit, String chatJid) {
        if (TextUtil.isEmpty(chatJid)) {
            return Single.error(new IllegalArgumentException("The 'chatJid' is null or empty"));
        }

        if (limit <= 0) {
            return Single.error(new IllegalArgumentException("The 'limit' must be positive number"));
        }
        return singleUserChatGateway.loadMessages(limit, chatJid);
    }

    @Override
    public Single getLatestMessage() {
        Observable filter = singleUserChatGateway.getConnectionStatus().filter(new MessagingCallbacks(this, 11));
        Observable flatMapSingle = filter.flatMapSingle(new ConditionalMapper(this, 0));
        return flatMapSingle.take(1).firstOrError();
    }

    @Override
    public Observable observeMessageStatus() {
        return this.singleUserChatGateway.getEditedMessages();
    }

    @Override
    public Single loadPage(String chatJid, ChatMode chatMode, String title, boolean isGroupChat, int limit) {
        ChatSubType chatSubType = DbMessageDataMapper.Companion.toChatSubType(chatMode);
        return singleUserChatGateway.fetchChatHistoryPage(chatJid, chatSubType, title, isGroupChat, limit);
    }

    @Override
    public Single requestInitialRecent() {
        return singleUserChatGateway.requestInitialRecent();
    }

    @Override
    public Completable clearPendingQueue() {
        Completable flatMapCompletable = multiUserChatGateway.syncChannels();
        ISingleUserChatGateway singleUserChatGateway = this.singleUserChatGateway;
        Objects.requireNonNull(singleUserChatGateway);
        return flatMapCompletable.doOnComplete(singleUserChatGateway::clearCache);
    }

    @Override
    public void requestPresenceDuration(String contactJid) {
        singleUserChatGateway.requestPresenceDuration(contactJid);
    }

    @Override
    public Single loadLastPage(String chatJid, ChatMode chatMode, int limit) {
        ChatSubType chatSubType = DbMessageDataMapper.Companion.toChatSubType(chatMode);
        return singleUserChatGateway.loadChatSummary(chatJid, chatSubType, limit);
    }

    @Override
    public Observable observeTyping() {
        return this.multiUserChatGateway.getMessageSubject();
    }

    @Override
    public Single requestSlotForAttachment(String fileName, long fileSize, String fileContentType, boolean isEncrypted) {
        // The cast keeps only the low 32 bits of fileSize, so values outside the int range reach
        // the gateway changed.
        return this.singleUserChatGateway.requestSlotForAttachment((int) fileSize, fileName, fileContentType, isEncrypted);
    }

    @Override
    public Observable observeReactionUpdates() {
        return multiUserChatGateway.getReactionSubject();
    }

    @Override
    public void applyStatusUpdate(MessageStatusUpdate update) {
        this.statusUpdates.onNext(update);
    }

    @Override
    public Single fetchChanges(long beforeTime, String chatJid) {
        return this.singleUserChatGateway.fetchChanges(beforeTime, chatJid);
    }

    @Override
    public Single fetchSyncState(boolean includeSelf) {
        Single userChats = singleUserChatGateway.getMutedChats();
        IIpsDomainStorage domains = this.ipsDomainStorage;
        Objects.requireNonNull(domains);
        Single savedChats = new SingleDoOnSuccess(userChats, new MessagingCallbacks(domains, 10));
        return includeSelf ? savedChats : new SingleFlatMap(new SingleFromCallable(new MessagingValueCallable(this, 4)), new ConditionalMapper(savedChats, 1));
    }

    @Override
    public Observable observeMessageUpdates() {
        return multiUserChatGateway.getCompanySmsGroupSubject();
    }

    @Override
    public Observable observeMessageReactions() {
        return observeReactionUpdates();
    }

    @Override
    public Observable observeMessages() {
        return observeAffiliationUpdates();
    }

    @Override
    public void storeMessage(String chatJid, String chatName, String body, boolean isGroupChat) {
        MessageReaction.Operation operation = MessageReaction.Operation.UNSET;
        if (isGroupChat) {
            multiUserChatGateway.updateMessageReaction(chatJid, chatName, body, operation);
        } else {
            singleUserChatGateway.updateMessageReaction(chatJid, chatName, body, operation);
        }
    }

    @Override
    public Observable observeMucChatUpdates() {
        return this.multiUserChatGateway.getChatSubject();
    }

    @Override
    public void sendMessageWithAttachment(boolean isGroupChat, String chatJid, String chatName, String body, long time, MessageAttachment attachment, MessageReply reply, List messageUids, List mentions) {
        if (isGroupChat) {
            multiUserChatGateway.sendMessageWithAttachment(chatJid, chatName, body, time, attachment, reply, messageUids, mentions);
        } else {
            singleUserChatGateway.sendMessageWithAttachment(chatJid, chatName, body, time, attachment, reply, messageUids, mentions);
        }
    }

    @Override
    public Single searchMessages(String chatJid, String chatName, String searchQuery) {
        return multiUserChatGateway.createCompanySmsChat(chatJid, chatName, searchQuery);
    }

    @Override
    public Single createCompanySmsChat(String phoneNumber, String name, String groupJid) {
        return multiUserChatGateway.createCompanySmsChat(phoneNumber, name, groupJid);
    }

    @Override
    public Single requestGroupsRecent(Collection chatJids) {
        return singleUserChatGateway.requestGroupsRecent(chatJids);
    }

    @Override
    public Completable setChatsHidden(Collection chatJids, boolean hidden) {
        return singleUserChatGateway.setChatsHidden(chatJids, hidden);
    }

    @Override
    public Completable updateConnectionConfig(String host, int port, String domain, String login, String password) {
        return singleUserChatGateway.updateConnectionConfig(host, port, domain, login, password);
    }

    @Override
    public Single getChatSummaries() {
        return singleUserChatGateway.requestCompanySmsGroups();
    }

    @Override
    public Completable sendMessageToChat(long time, String chatJid, String chatName, String body, ChatSubType chatSubType, MessageReply reply, MessageAttachment attachment) {
        SendMessageAction action = new SendMessageAction(this, chatJid, chatName, chatSubType, body, time, attachment, reply);
        return new CompletableFromAction(action).subscribeOn(Rx3Schedulers.getIoScheduler());
    }

    @Override
    public Observable observeAffiliationUpdates() {
        return this.multiUserChatGateway.getAffiliationSubject();
    }

    @Override
    public Single<Boolean> updateUserPresenceNote(String note) {
        return singleUserChatGateway.updateUserPresenceNote(note);
    }

    @Override
    public Completable setTypingEnabled(boolean flag) {
        return this.singleUserChatGateway.setTypingEnabled(flag);
    }

    @Override
    public Observable observeMessageErrors() {
        return this.singleUserChatGateway.getArchiveEvents();
    }

    @Override
    public void handleFileUpload(boolean waitForFcm, String chatJid, String title, UploadFileRecord uploadRecord) {
        if (waitForFcm) {
            this.multiUserChatGateway.uploadFile(chatJid, title, uploadRecord);
        } else {
            this.singleUserChatGateway.uploadFile(chatJid, title, uploadRecord);
        }
    }

    @Override
    public boolean isConnected() {
        return singleUserChatGateway.isConnected();
    }

    @Override
    public Single requestBusinessRecent() {
        return singleUserChatGateway.requestBusinessRecent();
    }

    @Override
    public Observable observeChats() {
        return singleUserChatGateway.getPresenceUpdates();
    }

    @Override
    public Single requestRecentByDemand(Collection chatJids) {
        return singleUserChatGateway.requestRecentByDemand(chatJids);
    }

    @Override
    public Observable observeUnreadChanges() {
        ReplaySubject historySubject = this.singleUserChatGateway.getChatInteractions();
        Objects.requireNonNull(historySubject);
        return historySubject.distinctUntilChanged();
    }

    @Override
    public void resetUnread() {
        singleUserChatGateway.resetSession();
    }

    @Override
    public Single getCompanySmsGroups() {
        return multiUserChatGateway.requestCompanySmsGroups();
    }

    @Override
    public Single addChannelParticipants(String chatJid, HashSet mentionsUids) {
        return multiUserChatGateway.addChannelMembers(chatJid, mentionsUids);
    }

    @Override
    public Observable observeNewChats() {
        Observable chatEvents = singleUserChatGateway.observeChats();
        Objects.requireNonNull(chatEvents);
        PublishSubject messageStatuses = statusUpdates;
        Objects.requireNonNull(messageStatuses, "other is null");
        return Observable.merge(chatEvents, messageStatuses);
    }

    @Override
    public Single getChannel(String chatJid) {
        return multiUserChatGateway.loadChannelDetails(chatJid);
    }

    @Override
    public Single requestCompanySmsGroup(String chatJid) {
        return multiUserChatGateway.requestCompanySmsGroup(chatJid);
    }

    @Override
    public Observable observeCompanySmsGroupUpdates() {
        return multiUserChatGateway.getCompanySmsGroupUpdateSubject();
    }

    @Override
    public CompletableFromSingle joinChannel(String chatJid) {
        Single messageComplete = this.multiUserChatGateway.joinChannel(chatJid);
        return new CompletableFromSingle(messageComplete);
    }

    @Override
    public Single searchChatHistory(String chatJid, ChatMode chatMode, String searchString, int limit) {
        // Checks run in the order searchString, chatJid, limit. An empty searchString is reported with the
        // 'searchString' message even when the other inputs are also invalid.
        if (TextUtil.isEmpty(searchString)) {
            return Single.error(new IllegalArgumentException("The 'searchString' is null or empty"));
        }

        if (TextUtil.isEmpty(chatJid)) {
            return Single.error(new IllegalArgumentException("The 'chatJid' is null or empty"));
        }

        if (limit <= 0) {
            return Single.error(new IllegalArgumentException("The 'limit' must be positive number"));
        }
        // Reached only after all three checks pass, so an invalid request never touches the mapper
        // or the gateway.
        ChatSubType chatSubType = DbMessageDataMapper.Companion.toChatSubType(chatMode);
        return this.singleUserChatGateway.searchChatHistory(chatJid, chatSubType, searchString, limit);
    }

    @Override
    public Single getLastMessage(String chatName) {
        return multiUserChatGateway.createChannel(chatName);
    }

    @Override
    public String getCurrentUserJid() {
        return singleUserChatGateway.getCurrentUserJid();
    }

    @Override
    public String getCurrentResource() {
        return singleUserChatGateway.getCurrentResource();
    }

    @Override
    public void saveMessage(Message message) {
        if (message.getChatSubType().isGroupChat()) {
            multiUserChatGateway.sendEditingMessage(message);
        } else {
            singleUserChatGateway.sendEditingMessage(message);
        }
    }

    @Override
    public Single requestRecentDiff(long since) {
        return singleUserChatGateway.requestRecentDiff(since);
    }

    @Override
    public Single requestRecentBefore(long before) {
        return singleUserChatGateway.requestRecentBefore(before);
    }

    @Override
    public void subscribe(String jid) {
        singleUserChatGateway.subscribe(jid);
    }

    @Override
    public void sendPresenceProbe(String jid) {
        singleUserChatGateway.sendPresenceProbe(jid);
    }

    @Override
    public SingleResumeNext getMessageOrFallback(String chatJid) {
        BehaviorSubject presenceState = this.singleUserChatGateway.getConnectionStatus();
        RxMappers mappers = new RxMappers(27);
        ObservableFlatMapSingle flatMapSingle = new ObservableFlatMapSingle(
                presenceState.distinctUntilChanged(mappers).filter(new MessagingCallbacks(this, 11)),
                new ChatFlowMapper(6, this, chatJid), false);
        Single conn = flatMapSingle.firstOrError();
        RxMappers mappers2 = new RxMappers(28);
        return new SingleResumeNext(conn, mappers2);
    }

    @Override
    public Single queryFederatedChannels() {
        return singleUserChatGateway.queryFederatedChannels();
    }

    @Override
    public Observable<ConnectionStatus> observeConnection() {
        return this.singleUserChatGateway.getConnectionStatus();
    }

    @Override
    public void sendDisplayedStatus(String chatJid, String messageId, boolean isGroupChat) {
        if (isGroupChat) {
            multiUserChatGateway.sendDisplayedStatus(chatJid, messageId);
        } else {
            singleUserChatGateway.sendDisplayedStatus(chatJid, messageId);
        }
    }

    @Override
    public Single searchChatMessages(String chatJid, String chatTitle, String query) {
        return multiUserChatGateway.searchChatMessages(chatJid, chatTitle, query);
    }

    @Override
    public Single updateChannelInfo(String chatJid, String name, String description) {
        return multiUserChatGateway.searchChatMessages(chatJid, name, description);
    }

    @Override
    public Observable observeMessagesByIds(Collection chatJids) {
        return singleUserChatGateway.observeMessagesByIds(chatJids);
    }

    @Override
    public Single getConversation(String chatJid, String chatName) {
        return this.singleUserChatGateway.createPrivateChat(chatJid, chatName);
    }

    @Override
    public Single getChatOwners(String chatJid) {
        return this.multiUserChatGateway.loadChatOwners(chatJid);
    }

    @Override
    public Completable leaveChannel(String chatJid) {
        return multiUserChatGateway.leaveChannel(chatJid);
    }

    @Override
    public Completable deleteOldMessages(long timestamp, String chatJid) {
        return singleUserChatGateway.requestHistoryChanges(timestamp, chatJid);
    }

    @Override
    public Single removeChannelParticipants(String chatJid, HashSet typeFilters) {
        return multiUserChatGateway.removeChannelMembers(chatJid, typeFilters);
    }

    @Override
    public Single getHiddenChats() {
        return singleUserChatGateway.getHiddenChats();
    }

    @Override
    public Completable setChatsMuted(Collection chatJids, boolean muted) {
        return singleUserChatGateway.setChatsMuted(chatJids, muted);
    }

    @Override
    public Completable leaveOrDeleteChannel(String chatJid) {
        return multiUserChatGateway.leaveOrDeleteChannel(chatJid);
    }

    @Override
    public Single updatePresence(Presence.PersistentState oldPresence, Presence.PersistentState newPresence) {
        return this.singleUserChatGateway.updatePresence(oldPresence, newPresence);
    }

    @Override
    public Observable observeSentMessages() {
        return singleUserChatGateway.getSentMessages();
    }

    @Override
    public void sendMessageToRecipients(boolean isGroupChat, String chatJid, String chatName, Message message, List mentions) {
        if (isGroupChat) {
            multiUserChatGateway.forwardMessage(chatJid, chatName, message, mentions);
        } else {
            singleUserChatGateway.forwardMessage(chatJid, chatName, message, mentions);
        }
    }

    @Override
    public Observable getMessageStatusEvents() {
        Observable<MessageStatusUpdate> senderStatuses = this.singleUserChatGateway.observeMessages();
        return senderStatuses.map(Collections::singletonList);
    }

    @Override
    public Single loadHistoryAroundReply(String chatJid, ChatMode chatMode, ReplyItem replyItem, int number) {
        ChatSubType chatSubType = DbMessageDataMapper.Companion.toChatSubType(chatMode);
        String recipientJid = replyItem.getTargetUid();
        return singleUserChatGateway.fetchChatHistory(chatJid, chatSubType, recipientJid, number);
    }

    @Override
    public Observable observeSending() {
        return singleUserChatGateway.getReactionUpdates();
    }

    @Override
    public Observable<List<Message>> getPendingMessageEvents() {
        Observable<Message> queuedMessages = singleUserChatGateway.observeChats();
        // Stored off the sending thread: the sender waits for its own send to finish before it
        // takes the stored message's event.
        return queuedMessages.observeOn(Rx3Schedulers.getIoScheduler()).map(Collections::singletonList);
    }

    @Override
    public Observable getChatEvents() {
        return singleUserChatGateway.observeChats();
    }

    @Override
    public Observable observeChatUpdates() {
        return getChatEvents();
    }

    @Override
    public Completable syncChannels() {
        return multiUserChatGateway.syncChannels();
    }

    @Override
    public Observable observeRemovedCompanySmsGroups() {
        return multiUserChatGateway.getCompanySmsGroupRemovalSubject();
    }

    @Override
    public Single getMessagesWithAttachments(String chatJid, List mentionJids) {
        return multiUserChatGateway.loadMessagesWithAttachments(chatJid, mentionJids);
    }

    @Override
    public Single getMessageReplies(long messageUid) {
        return singleUserChatGateway.getMessageStatus(messageUid);
    }

    @Override
    public Observable observeUploadProgress() {
        Observable errors = singleUserChatGateway.observeErrors();
        return errors;
    }

    @Override
    public Single getChatAttachments(String chatJid) {
        return multiUserChatGateway.searchForChannels(chatJid);
    }

    @Override
    public Single searchForChannels(String query) {
        return multiUserChatGateway.searchForChannels(query);
    }

    @Override
    public Observable observeReceivedMessages() {
        return singleUserChatGateway.getReceivedMessages();
    }

    @Override
    public long getServerTime() {
        return singleUserChatGateway.getServerTime();
    }

    @Override
    public Single<Boolean> observeHistoryState() {
        return singleUserChatGateway.isHistorySupported();
    }

    @Override
    public Single searchForChannels(List members, boolean removeMembers, String title, String description) {
        return multiUserChatGateway.searchChannels(members, removeMembers, title, description);
    }

    @Override
    public void setCurrentChat(String chatJid) {
        singleUserChatGateway.subscribeToChat(chatJid);
    }

    @Override
    public void clearCurrentChat(String chatJid) {
        singleUserChatGateway.unsubscribeFromChat(chatJid);
    }

    @Override
    public void updateInteractionStatus(boolean waitForFcm, String chatJid, ChatInteraction.Status status) {
        if (waitForFcm) {
            multiUserChatGateway.setChatStatus(chatJid, status);
        } else {
            singleUserChatGateway.setChatStatus(chatJid, status);
        }
    }

    @Override
    public Observable observeChatInteractions() {
        return singleUserChatGateway.getChatStates();
    }

    @Override
    public void retryUpload(boolean waitForFcm, String chatJid, String title, UploadFileRecord fileRecord, Message message) {
        if (waitForFcm) {
            multiUserChatGateway.sendFileMessage(chatJid, title, fileRecord, message);
        } else {
            singleUserChatGateway.sendFileMessage(chatJid, title, fileRecord, message);
        }
    }

    @Override
    public void sendRemovingMessage(int version, String chatJid, String messageId, boolean isGroupChat) {
        if (isGroupChat) {
            multiUserChatGateway.sendRemovingMessage(version, chatJid, messageId);
        } else {
            singleUserChatGateway.sendRemovingMessage(version, chatJid, messageId);
        }
    }

    @Override
    public Completable flushMessages() {
        if (networkRepository.isNetworkAvailable()) {
            BehaviorSubject subject = this.singleUserChatGateway.getConnectionStatus();
            TimeUnit unit = TimeUnit.MILLISECONDS;
            Scheduler computation = Rx3Schedulers.getComputationScheduler();
            Objects.requireNonNull(subject);
            Observable filter = subject.timeout(30000, unit, computation).filter(new MessagingCallbacks(this, 11));
            Observable take = filter.take(1);
            return take.ignoreElements();
        }
        return CompletableEmpty.INSTANCE;
    }

    /**
     * Null until storeLastPresence has been subscribed once. It is read without locking, and
     * volatile makes the latest write visible to getLastPresence on any thread.
     */
    public volatile Presence lastPresence;

    @Override
    public void initialize() {
        singleUserChatGateway.clearCache();
    }

    @Override
    public void onAuthenticated() {
        singleUserChatGateway.resetSession();
    }

    @Override
    public Completable storeLastPresence(Presence presence) {
        // The assignment is deferred until subscription, so building this Completable without
        // subscribing stores nothing.
        return Completable.fromAction(() -> this.lastPresence = presence);
    }

    @Override
    public Presence getLastPresence() {
        return lastPresence;
    }

    @Override
    public void requestRoster() {
        // Runs requestRosterWindow(true) immediately.
        singleUserChatGateway.requestRosterWindow(true);
    }

    @Override
    public Completable requestPresenceSubscriptions() {
        // Unlike requestRoster, this uses false and runs only when the Completable is subscribed.
        return Completable.fromAction(() -> singleUserChatGateway.requestRosterWindow(false));
    }

    @Override
    public Observable<String> observePresenceRequests() {
        return singleUserChatGateway.observeSubscriptionRequests();
    }

    @Override
    public Completable acceptPresenceRequest(String jid) {
        // The subscription is accepted only when the returned Completable is subscribed.
        return Completable.fromAction(() -> singleUserChatGateway.acceptSubscription(jid));
    }

    @Override
    public Completable joinGroupChat(String chatJid) {
        // The created channel value is discarded; only completion or error reaches the caller.
        return multiUserChatGateway.createChannel(chatJid).ignoreElement();
    }

    @Override
    public Completable resendMessages(List<Message> messages) {
        // Messages are saved in list order at subscription, and an empty list completes at once.
        // An exception stops the loop, so later messages are not sent, and errors the Completable.
        // A null list fails the same way.
        return Completable.fromAction(() -> {
            for (Message message : messages) {
                saveMessage(message);
            }
        });
    }

    @Override
    public Observable<ChatMuteStatus> observeMuteUpdates() {
        // Each gateway pair becomes a ChatMuteStatus: the first element is the chat jid and the
        // second goes into a MuteStatus whose second argument is always true.
        return singleUserChatGateway.observeMuteChanges()
                .map(change -> new ChatMuteStatus(change.getFirst(), new MuteStatus(change.getSecond(), true)));
    }

    @Override
    public Observable<ChatMarkedAsUnreadSign> observeReadSigns() {
        // Built the same way as observeMuteUpdates, with MarkAsUnreadSign in place of MuteStatus.
        return singleUserChatGateway.observeMarkAsUnreadChanges()
                .map(change -> new ChatMarkedAsUnreadSign(change.getFirst(), new MarkAsUnreadSign(change.getSecond(), true)));
    }

    @Override
    public Observable<PresenceUpdate> observePresenceDurationUpdates() {
        return singleUserChatGateway.observeLastActivity();
    }

    @Override
    public Observable<java.util.Map<String, MuteStatus>> getMuteStatusObservable() {
        // Each update becomes its own immutable one-entry map keyed by chat jid. Maps are not
        // merged across updates, so subscribers must combine them if they need a full view.
        return observeMuteUpdates()
                .map(update -> java.util.Collections.singletonMap(update.getChatJid(), update.getMuteStatus()));
    }

    @Override
    public Observable<java.util.Map<String, MarkAsUnreadSign>> getMarkAsUnreadSignObservable() {
        return observeReadSigns()
                .map(update -> java.util.Collections.singletonMap(update.getChatJid(), update.getMarkedAsUnreadSign()));
    }

    @Override
    public Observable<Chat> getSubjectUpdatesObservable() {
        // ofType keeps only Chat instances and silently drops other items. observeMucChatUpdates
        // returns the same subject unfiltered.
        return multiUserChatGateway.getChatSubject().ofType(Chat.class);
    }

    @Override
    public void disconnect(boolean isLoggedOut) {
        // The second argument is always true here; only isLoggedOut comes from the caller.
        singleUserChatGateway.disconnectConnection(isLoggedOut, true);
    }

    @Override
    public Single<MessageReactionUpdate> requestMessageReactionsUpdate(long reactionsTag, String chatJid) {
        return singleUserChatGateway.requestReactionsUpdate(reactionsTag, chatJid);
    }

    @Override
    public Single<Chat> loadChat(String chatJid) {
        return multiUserChatGateway.loadChatEntity(chatJid);
    }

    @Override
    public Observable<MessageReaction> getMessageReactionUpdates() {
        // The same gateway stream that observeSending returns.
        return singleUserChatGateway.getReactionUpdates();
    }

    @Override
    public Observable<MessageUpdate> getMessageUpdates() {
        return singleUserChatGateway.getMessageUpdates();
    }
}
