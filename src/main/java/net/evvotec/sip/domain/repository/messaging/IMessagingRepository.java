/*
 * Declares the messaging contract: sending, storing and resending messages, paging and searching
 * history, channel and group membership, presence, company SMS groups, mute and unread signs, and
 * the connection lifecycle. Operations that report an outcome return RxJava 3 Single or
 * Completable, server pushes arrive as Observable streams, and the void methods run without any
 * completion or error signal reaching the caller. Many Single and Observable results are raw
 * types, so the implementation alone fixes their element type and callers must cast the values
 * they receive. Connection state is offered both as the synchronous isConnected check and as the
 * observeConnection stream.
 */
package net.evvotec.sip.domain.repository.messaging;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromSingle;
import io.reactivex.rxjava3.internal.operators.completable.CompletablePeek;
import io.reactivex.rxjava3.internal.operators.completable.CompletableSubscribeOn;
import io.reactivex.rxjava3.internal.operators.single.SingleResumeNext;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import net.evvotec.sip.data.model.messaging.db.ChatSubType;
import net.evvotec.sip.domain.model.messaging.Chat;
import net.evvotec.sip.domain.model.messaging.ChatInteraction;
import net.evvotec.sip.domain.model.messaging.ChatMarkedAsUnreadSign;
import net.evvotec.sip.domain.model.messaging.ChatMuteStatus;
import net.evvotec.sip.domain.model.messaging.ChatMode;
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup;
import net.evvotec.sip.domain.model.messaging.CompanySmsGroupUpdate;
import net.evvotec.sip.domain.model.messaging.ConnectionStatus;
import net.evvotec.sip.domain.model.messaging.MarkAsUnreadSign;
import net.evvotec.sip.domain.model.messaging.Message;
import net.evvotec.sip.domain.model.messaging.MuteStatus;
import net.evvotec.sip.domain.model.messaging.MessageReactionUpdate;
import net.evvotec.sip.domain.model.messaging.MessageReply;
import net.evvotec.sip.domain.model.messaging.MessageStatusUpdate;
import net.evvotec.sip.domain.model.messaging.Presence;
import net.evvotec.sip.domain.model.messaging.PresenceUpdate;
import net.evvotec.sip.domain.model.messaging.attachments.MessageAttachment;
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecord;
import net.evvotec.sip.domain.model.messaging.search.FoundPublicChannel;
import net.evvotec.sip.ui.mvp.model.chat.ReplyItem;

public interface IMessagingRepository {
    /**
     * Returns void, so neither success nor failure of marking this batch of message ids read
     * reaches the caller.
     */
    void markMessagesRead(List messageIds, boolean isGroup, String chatJid, String accountId);

    void sendInitialPresence();

    void saveMessage(Message message);

    Completable setTypingEnabled(boolean enabled);

    void applyStatusUpdate(MessageStatusUpdate statusUpdate);

    Completable leaveOrDeleteChannel(String chatJid);

    Single loadPage(String chatJid, ChatMode chatMode, String text, boolean isGroup, int limit);

    /**
     * Recipients is a raw List, so only the implementation sets the element type of each
     * recipient.
     */
    void sendMessageToRecipients(boolean isGroup, String chatJid, String text, Message message, List recipients);

    Completable setChatsHidden(Collection chatJids, boolean hidden);

    Single searchChatHistory(String chatJid, ChatMode chatMode, String searchString, int limit);

    Completable clearPendingQueue();

    Observable observeChatInteractions();

    /**
     * Status is the nested ChatInteraction.Status type; ChatInteraction values come back through
     * observeUnreadChanges.
     */
    void updateInteractionStatus(boolean isGroup, String chatJid, ChatInteraction.Status status);

    /**
     * The account's messaging (SMS) domain, read once the connection is up.
     */
    Single<String> getLatestMessage();

    Observable observeMessageErrors();

    Single requestBusinessRecent();

    Single<Collection<CompanySmsGroup>> getCompanySmsGroups();

    Single queryFederatedChannels();

    Single getChannel(String messageId);

    void sendRemovingMessage(int version, String chatJid, String messageId, boolean isGroupChat);

    Observable observeReactionUpdates();

    void storeMessage(String chatJid, String content, String recipient, boolean encrypt);

    Single<Boolean> updateUserPresenceNote(String note);

    Observable<Chat> observeMucChatUpdates();

    Single requestSlotForAttachment(String fileName, long fileSize, String fileContentType, boolean isEncrypted);

    /**
     * Takes the same UploadFileRecord type as handleFileUpload, plus a Message object that
     * handleFileUpload does not receive.
     */
    void retryUpload(boolean isGroup, String chatJid, String text, UploadFileRecord uploadFileRecord, Message message);

    /**
     * A one-time synchronous answer; for changes over time, observeConnection emits
     * ConnectionStatus values.
     */
    boolean isConnected();

    Single loadLastPage(String chatJid, ChatMode mode, int limit);

    Observable observeSentMessages();

    Completable joinChannel(String chatJid);

    void clearCurrentChat(String chatJid);

    Single getMessagesWithAttachments(String chatJid, List types);

    void sendTextMessage(String chatJid, String text, String messageId, boolean isGroup);

    Single getMessagesPage(int page, String chatJid);

    void handleFileUpload(boolean isGroup, String chatJid, String message, UploadFileRecord record);

    /**
     * Its element type is ConnectionStatus, the same type observeConnection emits, so subscribers
     * read upload progress through that type.
     */
    Observable<ConnectionStatus> observeUploadProgress();

    Single removeChannelParticipants(String json, HashSet types);

    Completable flushMessages();

    Single requestRecentDiff(long since);

    /**
     * The recent chats older than the given timestamp.
     */
    Single requestRecentBefore(long before);

    void subscribe(String jid);

    void sendPresenceProbe(String jid);

    Single fetchChanges(long timestamp, String chatJid);

    /**
     * One of two searchForChannels overloads: this raw one takes message ids, a group flag, a chat
     * jid and an account id, while the other takes only a query string and yields
     * FoundPublicChannel items.
     */
    Single searchForChannels(List messageIds, boolean isGroup, String chatJid, String accountId);

    Single<List<FoundPublicChannel>> searchForChannels(String query);

    Observable observeSending();

    Completable updateConnectionConfig(String host, int port, String domain, String login, String password);

    Single searchChatMessages(String query, String chatJid, String messageId);

    Single<Chat> updateChannelInfo(String chatJid, String name, String description);

    Observable<ChatInteraction> observeUnreadChanges();

    Observable observeTyping();

    Completable initConnection();

    void requestPresenceDuration(String contactJid);

    Single getChatSummaries();

    Single searchMessages(String query, String chatJid, String messageId);

    Single<String> createCompanySmsChat(String phoneNumber, String name, String groupJid);

    Observable<CompanySmsGroupUpdate> observeCompanySmsGroupUpdates();

    Single getChatOwners(String chatJid);

    Single getContactNote(String jid);

    Single<CompanySmsGroup> requestCompanySmsGroup(String groupJid);

    Completable setChatsMuted(Collection chatJids, boolean muted);

    /**
     * A void setter for a jid, paired with clearCurrentChat, which also takes a jid rather than
     * clearing without one.
     */
    void setCurrentChat(String chatJid);

    String getCurrentUserJid();

    String getCurrentResource();

    void sendDisplayedStatus(String chatJid, String messageId, boolean isGroupChat);

    Single requestInitialRecent();

    Observable observeMessagesByIds(Collection messageIds);

    Single getHiddenChats();

    Observable<ConnectionStatus> observeConnection();

    void resetUnread();

    Observable observeMessageStatus();

    Observable observeChats();

    Observable observeReceivedMessages();

    /**
     * Takes a ReplyItem from the UI model package, so this domain contract depends on that UI
     * type.
     */
    Single loadHistoryAroundReply(String chatJid, ChatMode chatMode, ReplyItem replyItem, int limit);

    Completable deleteOldMessages(long days, String someJid);

    /**
     * The messaging (SMS) domain of the account.
     */
    Single<String> fetchSyncState(boolean fullSync);

    Single getChatAttachments(String chatJid);

    Single getConversation(String chatJid, String messageId);

    Single requestGroupsRecent(Collection chatJids);

    Single addChannelParticipants(String chatJid, HashSet messageTypes);

    Completable syncChannels();

    /**
     * Receives both the new and the previous PersistentState, so an implementation can compare
     * them; the Boolean result comes back in a Single.
     */
    Single<Boolean> updatePresence(Presence.PersistentState persistentState, Presence.PersistentState previousState);

    Single requestRecentByDemand(Collection chatJids);

    Observable observeAffiliationUpdates();

    Observable observeNewChats();

    /**
     * Jids of company SMS groups that were removed.
     */
    Observable<String> observeRemovedCompanySmsGroups();

    /**
     * Each emission is a CompanySmsGroup, not a Message, whatever the method name suggests.
     */
    Observable<CompanySmsGroup> observeMessageUpdates();

    Observable observeChatUpdates();

    Observable observeTypingEvents();

    Observable observeRemovedMessages();

    Single getLastMessage(String chatName);

    /**
     * Void with nine parameters; mentions and formatting are raw Lists, and the caller supplies
     * the timestamp as a long.
     */
    void sendMessageWithAttachment(boolean isGroup, String chatJid, String text, String messageId, long timestamp, MessageAttachment messageAttachment, MessageReply messageReply, List mentions, List formatting);

    /**
     * Read synchronously as a long with no Rx wrapper, unlike the request methods.
     */
    long getServerTime();

    /**
     * Whether the server keeps the full message history for the account.
     */
    Single<Boolean> observeHistoryState();

    /**
     * Typed as RxJava's resume-next operator: an error from the first lookup switches the
     * subscriber to another Single instead of surfacing.
     */
    SingleResumeNext getMessageOrFallback(String messageId);

    Single getMessageReplies(long messageUid);

    /**
     * The caller passes in the int attempt, so counting attempts across repeated calls falls to
     * the caller.
     */
    Single loadHistoryAroundMessage(Message message, int attempt);

    Completable leaveChannel(String chatJid);

    /**
     * Unlike sendTextMessage and the other void senders, reports completion or failure as a
     * Completable; subType is a ChatSubType from the data layer.
     */
    Completable sendMessageToChat(long timestamp, String chatJid, String messageId, String text, ChatSubType subType, MessageReply reply, MessageAttachment attachment);

    void initialize();

    void onAuthenticated();

    /**
     * Kept for the next session; nothing is sent to the server.
     */
    Completable storeLastPresence(Presence presence);

    /**
     * Synchronous counterpart to storeLastPresence, returning a Presence directly rather than
     * through Rx.
     */
    Presence getLastPresence();

    void requestRoster();

    Completable requestPresenceSubscriptions();

    Observable<String> observePresenceRequests();

    /**
     * Takes a single jid string, the same element type that observePresenceRequests emits.
     */
    Completable acceptPresenceRequest(String jid);

    Completable joinGroupChat(String chatJid);

    /**
     * Typed as List<Message>, unlike the raw Lists most other methods take.
     */
    Completable resendMessages(List<Message> messages);

    Observable<ChatMuteStatus> observeMuteUpdates();

    Observable<ChatMarkedAsUnreadSign> observeReadSigns();

    Observable<PresenceUpdate> observePresenceDurationUpdates();

    /**
     * Each emission holds the mute status of the one chat the server changed.
     */
    Observable<java.util.Map<String, MuteStatus>> getMuteStatusObservable();

    /**
     * Map-shaped sibling of observeReadSigns: its values are MarkAsUnreadSign keyed by String,
     * while observeReadSigns emits single ChatMarkedAsUnreadSign objects.
     */
    Observable<java.util.Map<String, MarkAsUnreadSign>> getMarkAsUnreadSignObservable();

    /**
     * Chats whose subject or description the server changed.
     */
    Observable<Chat> getSubjectUpdatesObservable();

    /**
     * Closes the connection without reconnecting; after a logout the stored credentials are wiped.
     */
    void disconnect(boolean isLoggedOut);

    /**
     * The reaction changes of the chat since the given reactions tag.
     */
    Single<MessageReactionUpdate> requestMessageReactionsUpdate(long reactionsTag, String chatJid);

    /**
     * The group chat as the server describes it.
     */
    Single<Chat> loadChat(String chatJid);
}
