/*
 * Declares the reactive contract of the message store. Reads return Single, writes return
 * Completable, and live feeds return Observable or a PublishSubject. Most calls identify a chat by
 * its JID string, while clearChatHistory, updateChatName and loadChatById take a numeric chat id
 * instead. Because most reads are typed Single<?>, callers must cast each emitted value to the
 * concrete type the implementation produces.
 */
package net.evvotec.sip.data.datasource.db;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.evvotec.sip.data.model.messaging.db.AffiliationUpdateEntry;
import net.evvotec.sip.data.model.messaging.db.ChatMessageDraftEntry;
import net.evvotec.sip.data.model.messaging.db.ChatSubType;
import net.evvotec.sip.data.model.messaging.db.MessageStatusEntry;
import net.evvotec.sip.data.model.messaging.db.MessageUpdateEntry;
import net.evvotec.sip.data.model.messaging.db.SubjectUpdateEntry;
import net.evvotec.sip.data.model.messaging.db.UnreadCounterUpdate;
import net.evvotec.sip.data.model.messaging.db.UploadFileRecordEntry;
import net.evvotec.sip.data.model.messaging.xmpp.CompanySmsGroupEntity;
import net.evvotec.sip.domain.model.messaging.MentionChangeUpdate;
import net.evvotec.sip.domain.model.messaging.MessageReaction;
import net.evvotec.sip.domain.model.messaging.ReactionsAuthors;

/**
 * The message store API, implemented by DataManagerMessages. Results wrapped with ioToMain deliver
 * on the main thread; the others run on the subscribing thread.
 */
public interface IDataManagerMessages {
    Single<?> getAllChats();

    Completable insertMessageStatus(MessageStatusEntry messageStatusEntry);

    /**
     * The timestamp is a boxed Long, so null is a possible argument.
     */
    Completable updateChatTimestamp(String chatJid, Long timestamp);

    Single<?> loadMessageStatuses();

    Completable saveDraft(ChatMessageDraftEntry chatMessageDraftEntry);

    /**
     * Returns a Single rather than a Completable, so the caller gets a value back from the insert.
     */
    Single<?> insertMessages(List<?> stanzas, boolean notify);

    Single<?> getChat(String chatJid);

    Completable updateHistoryLoadedTime(long time, String chatJid);

    Completable deleteDraft(String chatJid);

    Single<?> getMessagesByType(int messageStatus, String messageId);

    Single<?> loadMessageCount(String jid);

    Completable saveMessageStatusUpdates(List<?> statusEntries);

    Single<?> queryAllChatIds();

    Completable updateChatSubject(String chatJid, String subject);

    Completable saveSubjectUpdates(ArrayList<?> updates);

    Completable saveReaction(MessageReaction reaction);

    /**
     * Takes the numeric chat id, unlike clearChat, deleteChat and deleteChatHistory, which take
     * the JID.
     */
    Completable clearChatHistory(long chatId);

    /**
     * Uses the same time, limit and sort-direction parameters as loadMessageStatusPage,
     * queryMessages and queryAffiliations.
     */
    Single<?> querySubjectUpdates(String chatJid, long lastMessageTime, int messageLimit, boolean isSortOrderDesc);

    Completable saveChatUpdates(ArrayList<?> updates);

    Completable updateMention(MentionChangeUpdate update);

    /**
     * The parameters have the same shape as the jid, value and synced fields of
     * ChatSettingUpdateAction; setChatNotifications repeats that shape.
     */
    Completable setChatMuted(String chatJid, boolean isMuted, boolean isSynced);

    Single<?> getChatByJid(String chatJid);

    Single<?> queryChatUnread(String chatJid);

    Single<?> updateMessage(MessageUpdateEntry entry);

    Single<?> findChat(String chatJid);

    Completable deleteMessageUpdates(ArrayList<?> suspendedMessageUpdates);

    Completable deleteMessageStatuses(List<?> statusEntries);

    Single<?> reloadChats();

    Single<?> queryChatSettings(String chatJid);

    Single<?> queryChatSubject(String chatJid);

    Completable saveUploadFileRecord(UploadFileRecordEntry uploadFileRecordEntry);

    /**
     * Takes a numeric chat id, so a caller holding only a JID must resolve it first, for example
     * through getChatId.
     */
    Completable updateChatName(long chatId, String name);

    Completable addChatMember(String chatJid, String memberJid);

    Completable leaveChat(String chatJid);

    Single<?> queryRecentMessageStatuses(ArrayList<?> requests);

    Completable markMessageDeleted(String chatJid, String messageId);

    Single<?> loadMessageStatusPage(String chatJid, long timestamp, int limit, boolean isSortOrderDesc);

    Completable clearChat(String chatJid);

    Single<?> queryAllMessages();

    Completable saveChat(String chatJid, String name, String description, ChatSubType chatSubType);

    Single<?> queryContactChat(String jid);

    Single<?> queryMessages(String chatJid, long anchorMessageTime, int messageLimit, boolean isSortOrderDesc);

    Single<?> getMentions();

    Completable updateSubject(SubjectUpdateEntry update);

    Completable removeChatMembers(String chatJid, Collection<?> chatMemberJids);

    Single<?> queryMessagesByUids(Collection<?> uids);

    Single<?> queryAffiliations(String chatJid, long anchorMessageTime, int messageLimit, boolean isSortOrderDesc);

    Single<?> getDrafts();

    Completable updateAffiliation(AffiliationUpdateEntry affiliationUpdateEntry);

    Single<?> queryChatsOfSubType();

    Single<?> getChatId(String chatJid);

    Single<?> loadUnreadCounters();

    Single<?> queryChatDraft(String chatJid);

    Completable addChatMembers(String chatJid, Collection<?> chatMemberJids);

    Single<?> loadActiveChats();

    Completable saveSmsGroup(CompanySmsGroupEntity.Group group);

    Single<?> getChatMembers(String chatJid);

    Single<?> getCompanySmsGroup(String groupJid);

    Single<?> getCompanySmsGroups();

    Single<?> getCompanySmsGroupsBar();

    Completable clearAllDrafts();

    Completable saveReactionsAuthors(ReactionsAuthors authors);

    Completable deleteChat(String chatJid);

    Single<?> loadChatSubjectFor(String chatJid, String ownerJid);

    /**
     * An Observable can emit many times, unlike the Single reads, so subscribers should dispose of
     * it when done.
     */
    Observable<?> observeChat(String jid);

    Completable updateChatSubType(String chatJid, ChatSubType chatSubType);

    Completable deleteChatHistory(String chatJid);

    Completable deleteChatMessagesFor(String jid, String deleteType);

    Completable saveAffiliationUpdates(ArrayList<?> updates);

    Single<?> queryChatEntry(String chatJid);

    Single<?> getChatsCount();

    Single<?> queryDraftMessages();

    Single<?> getPendingUploads();

    /**
     * One of the few results with a concrete element type. It carries the same UnreadCounterUpdate
     * type as messageEventsSubject.
     */
    Observable<UnreadCounterUpdate> observeUnreadCounter(String chatJid);

    /**
     * Keyed by the local numeric message entry id, with the server-assigned id string as the new
     * value.
     */
    Completable updateMessageServerId(long messageEntryId, String serverMessageId);

    Single<?> queryMessagesByServerIds(Collection<?> serverMessageIds);

    Completable saveChatsWithSettings(List<?> stanzas);

    Single<?> prepareChatHistoryDeletion(String chatJid);

    Single<?> saveMessageEntries(ArrayList<?> messages);

    Completable deleteChatMessages(String chatJid);

    Completable updateChatDescription(String chatJid, String description);

    Single<?> getDraft(String chatJid);



    Single<?> getMessage(String messageId);

    Completable setChatMembers(String chatJid, ArrayList<?> jids);

    Single<?> getReactionAuthors(String messageId, String reactionId);

    Completable clearAll();

    Single<?> queryChatMessages(String chatJid);

    Single<?> getUnreadCount(String chatJid);

    Single<?> getLastMessage(String chatJid);

    Completable updateMessageStatus(MessageStatusEntry messageStatusEntry);

    /**
     * Pairs a numeric local id with a server message id; deleteOutgoingMessage likewise pairs a
     * numeric id with a backup id.
     */
    Completable deleteMessageByServerId(long messageId, String serverMessageId);

    Completable updateChatMembers(String chatJid, Collection<?> chatMemberJids);

    Single<?> loadChatChangeRequests();

    Single<?> saveMessages(List<?> stanzas);

    Completable markChatRead(String chatJid);

    Single<?> loadChatById(long chatId);

    Completable deleteOutgoingMessage(long messageId, String backupId);

    Completable deleteChatAttachments(String jid, String deleteType);

    /**
     * Exposes the subject itself, so any holder can both subscribe and call onNext. As with any
     * PublishSubject, a subscriber sees only events emitted after it subscribes.
     */
    PublishSubject<UnreadCounterUpdate> messageEventsSubject();

    /**
     * isJoined is a boxed Boolean, so null is a possible argument. The parameters mirror the
     * fields of ChatUpsertAction.
     */
    Completable upsertChat(String chatJid, String name, String description, ChatSubType chatSubType, Boolean isJoined);

    Single<?> queryMessageByUid(String chatJid, String serverMessageId);

    Completable setChatNotifications(String chatJid, boolean isSet, boolean isSynced);

    Completable insertReactionUpdates(List<?> reactionUpdates);

    Completable deleteMessages(List<?> messageIds);

    Single<?> getChatMember(String chatJid, String memberJid);

    Single<?> getChatsByIds(ArrayList<?> chatJids);

    Completable updateChatOwner(String chatJid, String ownerJid);

    Single<?> getChatReactions(String messageId);

    Single<?> getMutedChats();

    /**
     * The cutoff is a raw long time value, paired with the chat JID.
     */
    Completable deleteMessagesUntil(long time, String chatJid);

    /**
     * Watches every chat, unlike observeChat, which takes a single JID.
     */
    Observable<?> observeChats();
}
