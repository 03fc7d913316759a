/*
 * Declares the one-to-one chat side of the XMPP gateway: connection setup and teardown, presence
 * and subscriptions, chat history and recent-chat queries, message sending, reactions, and mute,
 * hide and typing settings. Requests return RxJava Single, Completable or Observable values;
 * several are SingleFromCallable, whose callable runs anew for each subscriber. Event feeds come
 * as subjects with different replay rules. A PublishSubject passes on only later items, a
 * BehaviorSubject starts each subscriber with the latest value, and a ReplaySubject replays the
 * items it has kept. Send-style methods return void and report nothing back through their result.
 */
package net.evvotec.sip.data.datasource.xmpp.gateways;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.completable.CompletableSubscribeOn;
import io.reactivex.rxjava3.internal.operators.mixed.CompletableAndThenObservable;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.ReplaySubject;

import java.util.Collection;
import java.util.List;

import net.evvotec.sip.data.model.messaging.db.ChatSubType;
import net.evvotec.sip.data.model.messaging.db.Mention;
import net.evvotec.sip.domain.model.delta.DeltaOp;
import net.evvotec.sip.domain.model.messaging.MessageMention;
import net.evvotec.sip.domain.model.messaging.ChatInteraction;
import net.evvotec.sip.domain.model.messaging.Message;
import net.evvotec.sip.domain.model.messaging.MessageReaction;
import net.evvotec.sip.domain.model.messaging.MessageReply;
import net.evvotec.sip.domain.model.messaging.Presence;
import net.evvotec.sip.domain.model.messaging.PresenceUpdate;
import net.evvotec.sip.domain.model.messaging.attachments.MessageAttachment;
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecord;

public interface ISingleUserChatGateway {
    void clearCache();

    /**
     * PublishSubject: removals emitted before a subscriber joins are not delivered to it.
     */
    PublishSubject getRemovedMessages();

    /**
     * Runs its callable once per subscription, so two subscribers cause two history fetches.
     */
    SingleFromCallable fetchChatHistory(String chatJid, ChatSubType chatSubType, String str2, int newChatsLimit);

    void setNickname(String chatJid, String accountJid);

    PublishSubject getArchiveEvents();

    /**
     * Same arguments as fetchChatHistory. The result is SingleSubscribeOn, so it runs on the scheduler
     * chosen at subscribeOn.
     */
    Single searchChatHistory(String chatJid, ChatSubType chatSubType, String str2, int newChatsLimit);

    Single loadMessages(int syncSize, String str);

    void sendInitialPresence();

    PublishSubject getChatStates();

    Single updateUserPresenceNote(String note);

    /**
     * fileSize is an int, so sizes above Integer.MAX_VALUE cannot be passed; isEncrypted is a
     * separate flag, not part of the content type.
     */
    Single requestSlotForAttachment(int fileSize, String fileName, String fileContentType, boolean isEncrypted);

    void subscribeToChat(String chatJid);

    SingleFromCallable fetchChanges(long messageId, String str);

    Single requestGroupsRecent(Collection<String> chatIds);

    /**
     * Applies one muted flag to every id in the collection; the Completable reports only success
     * or error, not a result per chat.
     */
    Completable setChatsMuted(Collection<String> chatIds, boolean muted);

    /**
     * Takes host, port, domain, login and password in one call and signals only completion or
     * error.
     */
    Completable updateConnectionConfig(String host, int port, String domain, String login, String password);

    Single requestInitialRecent();

    void sendAttachmentMessage(long messageId, String str, String chatJid, String messageUuid,
                               ChatSubType chatSubType, MessageReply replyMessage, MessageAttachment attachment);

    Single getContactNote(String jid);

    void updateMessageReaction(String chatId, String mcId, String messageId, MessageReaction.Operation action);

    PublishSubject getMessageUpdates();

    void sendMessageWithAttachment(String chatId, String messageUuid, String text, long timestamp,
                                   MessageAttachment attachment, MessageReply replyMessage,
                                   List<MessageMention> mentions, List<DeltaOp> deltaOps);

    /**
     * A synchronous check, unlike the Rx-based calls around it.
     */
    boolean isConnected();

    PublishSubject getTypingEvents();

    /**
     * ReplaySubject, so a late subscriber first receives the interactions the subject has kept
     * from earlier, then new ones.
     */
    ReplaySubject getChatInteractions();

    Observable observeMessages();

    void sendEditingMessage(Message message);

    Single requestRecentDiff(long since);

    void uploadFile(String chatId, String messageUuid, UploadFileRecord file);

    Observable observeChats();

    Observable observeMessagesByIds(Collection<String> chatJids);

    SingleFromCallable createPrivateChat(String str, String str2);

    /**
     * Counterpart of setChatsMuted for the hidden flag, again with one flag for the whole
     * collection.
     */
    Completable setChatsHidden(Collection<String> chatIds, boolean hidden);

    Single updatePresence(Presence.PersistentState state, Presence.PersistentState state2);

    PublishSubject getSentMessages();

    void sendRemovingMessage(int version, String chatJid, String messageId);

    void sendFileMessage(String chatId, String messageId, UploadFileRecord file, Message message);

    void setChatStatus(String chatId, ChatInteraction.Status status);

    /**
     * PublishSubject again: reaction updates sent before a subscriber joins are not delivered to
     * it, and the same holds for getPresenceUpdates.
     */
    PublishSubject getReactionUpdates();

    PublishSubject getPresenceUpdates();

    /**
     * Keyed by a long message id, while most message calls here use String ids.
     */
    SingleFromCallable getMessageStatus(long messageId);

    Observable observeErrors();

    /**
     * Completable form: unlike fetchChanges, it returns no value, only completion or error.
     */
    Completable requestHistoryChanges(long messageId, String chatJid);

    void requestPresenceDuration(String contactJid);

    void unsubscribeFromChat(String chatJid);

    /**
     * Takes the same inputs as fetchChatHistory plus the isPrivate flag.
     */
    SingleFromCallable fetchChatHistoryPage(String chatJid, ChatSubType chatSubType, String str2, boolean isPrivate, int newChatsLimit);

    void forwardMessage(String chatId, String replyMessageUuid, Message message, List<Mention> mentions);

    SingleFromCallable loadChatSummary(String chatJid, ChatSubType chatSubType, int newChatsLimit);

    void sendDisplayedStatus(String fromJid, String id);

    SingleFromCallable loadMessageReactions(Message message, int i);

    // Members MessagingRepository calls, as SingleUserChatGateway declares them.
    io.reactivex.rxjava3.core.Completable disconnect();
    /**
     * BehaviorSubject: each new subscriber immediately gets the most recent status, if one was
     * emitted, and then later changes.
     */
    BehaviorSubject getConnectionStatus();
    PublishSubject getEditedMessages();
    Single getMutedChats();
    io.reactivex.rxjava3.core.Completable setTypingEnabled(boolean enabled);
    Single requestBusinessRecent();
    Single requestRecentByDemand(Collection<String> ids);
    void resetSession();
    /**
     * Plain getters that return a String synchronously, with no Rx wrapper.
     */
    String getCurrentUserJid();
    String getCurrentResource();
    Single getHiddenChats();
    PublishSubject getReceivedMessages();
    long getServerTime();
    Single requestCompanySmsGroups();
    Single queryFederatedChannels();

    /**
     * Initial recent page of the chats older than the reverse mark before.
     */
    Single requestRecentBefore(long before);

    /**
     * Asks the contact for a presence subscription.
     */
    void subscribe(String jid);

    /**
     * Asks the server for the contact's current presence.
     */
    void sendPresenceProbe(String jid);

    Observable<PresenceUpdate> observeLastActivity();

    /**
     * This method and observeMarkAsUnreadChanges emit kotlin.Pair values of a String and a Boolean
     * rather than a dedicated type.
     */
    Observable<kotlin.Pair<String, Boolean>> observeMuteChanges();

    Observable<kotlin.Pair<String, Boolean>> observeMarkAsUnreadChanges();

    /**
     * Sends the roster window again; with immediate false the send is delayed and coalesced.
     */
    void requestRosterWindow(boolean immediate);

    /**
     * Asks the server whether the account's message archive (ips:xmpp:mam:2) is available.
     */
    Single<Boolean> isHistorySupported();

    /**
     * Bare jids of contacts asking for a presence subscription.
     */
    Observable<String> observeSubscriptionRequests();

    /**
     * Approves the contact's presence subscription request.
     */
    void acceptSubscription(String jid);

    /**
     * Closes the connection; removeAccountData also wipes the stored credentials first.
     */
    void disconnectConnection(boolean removeAccountData, boolean cancelReconnection);

    /**
     * Asks the server for the reaction changes of the chat after the given reactions tag.
     */
    Single requestReactionsUpdate(long reactionsTag, String chatJid);
}
