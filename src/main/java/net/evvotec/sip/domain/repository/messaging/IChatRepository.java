package net.evvotec.sip.domain.repository.messaging;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.evvotec.sip.domain.model.messaging.Chat;
import net.evvotec.sip.domain.model.messaging.ChatInteraction;
import net.evvotec.sip.domain.model.messaging.ChatMuteStatus;
import net.evvotec.sip.domain.model.messaging.ChatMode;
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup;
import net.evvotec.sip.domain.model.messaging.CompanySmsGroupsBar;
import net.evvotec.sip.domain.model.messaging.MentionChangeUpdate;
import net.evvotec.sip.domain.model.messaging.Message;
import net.evvotec.sip.domain.model.messaging.MessageAffiliationUpdate;
import net.evvotec.sip.domain.model.messaging.MessageHistoryResult;
import net.evvotec.sip.domain.model.messaging.MessageReaction;
import net.evvotec.sip.domain.model.messaging.MessageReactionUpdate;
import net.evvotec.sip.domain.model.messaging.MessageStatus;
import net.evvotec.sip.domain.model.messaging.MessageStatusUpdate;
import net.evvotec.sip.domain.model.messaging.MessageSubjectUpdate;
import net.evvotec.sip.domain.model.messaging.MessageUpdate;
import net.evvotec.sip.domain.model.messaging.ReactionAuthor;
import net.evvotec.sip.domain.model.messaging.ReactionsAuthors;
import net.evvotec.sip.domain.model.messaging.UpdateMessageEvent;

/**
 * Local store of chats, messages and their updates (RxJava 3). Members carry the names their
 * callers use; each operation has one name.
 */
public interface IChatRepository {
    Completable setParticipants(String chatJid, Collection participants);

    /**
     * The timestamp is a boxed Long, so null is a possible argument; markChatAsRead takes no
     * timestamp at all.
     */
    Completable setLastReadTimestamp(String chatJid, Long timestamp);

    Completable applyStatusUpdate(MessageStatusUpdate statusUpdate, String chatJid);

    /**
     * isPublic is a boxed Boolean, so null is a third possible value alongside true and false.
     */
    Completable createChat(String chatJid, String name, String description, Collection participants, ChatMode mode, Boolean isPublic);

    Completable saveChat(Chat chat);

    /**
     * A PublishSubject is handed out directly. Subscribers see only items emitted after they
     * subscribe, and any holder can push items with onNext.
     */
    PublishSubject<Chat> getChatUpdatesSubject();

    Completable saveSubjectUpdate(MessageSubjectUpdate subjectUpdate);

    Completable addReaction(MessageReaction reaction, String chatJid);

    Single<List<Chat>> getAllChats(String userJid);

    /**
     * On error, the result switches to another Single rather than failing.
     */
    Single<Chat> findChat(String chatJid, String userJid);

    Completable saveChats(Collection chats);

    Completable deleteMembers(String chatJid, String[] memberJids);

    Single<List<Chat>> getChats();

    /** Counts the unread chats again and publishes the count. */
    Completable updateUnreadCount();

    /**
     * Same PublishSubject rules: late subscribers miss earlier messages.
     */
    PublishSubject<UpdateMessageEvent> getMessagesSubject();

    Completable updateChatInfo(String chatJid, String info);

    /**
     * Exposed as a PublishSubject, so participant events sent before subscribing are not replayed.
     */
    PublishSubject<MessageAffiliationUpdate> getParticipantsSubject();

    Single<Message> insertMessage(String chatJid, Message message);

    Completable applyReactionUpdate(MessageReactionUpdate reactionUpdate, String chatJid);

    Single<List<Chat>> getRecentChats();

    Completable addMentions(String chatJid, ArrayList members);

    /**
     * Links the chats to the company SMS group, keeping the chats already linked to it.
     */
    Completable addCompanySmsGroupChats(String groupJid, Collection chatJids);

    Completable updateChatSubject(MessageSubjectUpdate subjectUpdate);

    Single<List<Chat>> refreshChats();

    Completable deleteChat(String chatJid);

    /**
     * Participants arrive as a Set, so duplicates are excluded by type, unlike the Collection
     * taken by createChat and updateChat.
     */
    Completable saveOrUpdateChat(String chatJid, String name, String description, Set participants, ChatMode mode);

    Completable createChatAndSend(String chatJid, String name, String description, Set participants, ChatMode mode);

    Single<List<Chat>> getChatDetails(String userJid);

    Completable updateMessageStatus(MessageStatusUpdate statusUpdate);

    Single<Integer> getUnreadChatCount();

    /**
     * The number of unread chats, counted again after every unread counter change.
     */
    Observable<Integer> getUnreadCountObservable();

    /**
     * Unread counter updates of one chat, or of all chats for a null jid.
     */
    Observable<net.evvotec.sip.data.model.messaging.db.UnreadCounterUpdate> observeUnreadCounter(String chatJid);

    Single<Message> loadChatDraft(String chatJid);

    Single<List<Chat>> loadArchivedChats();

    Single<List<Chat>> loadActiveChats();

    Single<MessageHistoryResult> loadMessages(String chatJid, long timestamp, int limit, boolean before, String userJid);

    Single<Chat> loadChat(String chatJid);

    /**
     * A side effect runs when the store succeeds, before the caller receives
     * the value.
     */
    Single<Message> storeMessage(String userJid, Message message);

    Single<CompanySmsGroup> getCompanySmsGroup(String groupJid);

    Single<List<CompanySmsGroup>> getCompanySmsGroupsOfChat(String chatJid);

    Single<Collection<CompanySmsGroup>> getCompanySmsGroups();

    Single<CompanySmsGroupsBar> getCompanySmsGroupsBar();

    Single<Collection<String>> getChatJidsForGroup(String groupJid);

    /**
     * Deletes the local chats linked to the company SMS group.
     */
    Completable deleteGroupChats(String groupJid);

    /**
     * Deletes the company SMS group and its chat links, not the chats themselves.
     */
    Completable deleteGroup(String groupJid);

    Completable updateLastReadTime(long time, String chatJid);

    Completable deleteMessages(List messageIds);

    Single<Message> createMessage(String userJid, Message message);

    Completable clearChatHistory(String chatJid);

    Completable saveSmsGroup(CompanySmsGroup smsGroup);

    /**
     * Each chat emission is transformed before reaching the caller.
     */
    Observable<Chat> observeChat(String chatJid);

    Completable syncChatMember(String chatJid, String memberJid);

    Completable markChatAsRead(String chatJid);

    Completable saveReactionAuthors(ReactionsAuthors reactionsAuthors, String chatJid);

    Single<List<Chat>> loadChatsByIds(ArrayList chatJids);

    Completable applyHistory(String chatJid, MessageHistoryResult historyResult, String userJid, boolean clearOlder);

    Completable updateChatOwner(String chatJid, String owner);

    Single<Message> applyMessageUpdate(MessageUpdate messageUpdate, String chatJid);

    Single<List<String>> getChatIds();

    /**
     * Forgets the chat ids getChatIds keeps for the session, so the next call reads them again.
     */
    void clearChatIds();

    Completable saveStatusUpdate(MessageStatusUpdate statusUpdate);

    Observable<UpdateMessageEvent> observeMessages(String chatJid);

    Single<Message> findMessage(String messageId, String chatJid);

    Completable applyMentionChange(MentionChangeUpdate mentionChangeUpdate);

    Completable updateChat(String chatJid, String name, String description, ChatMode chatMode);

    Single<Integer> queryUnreadCount(String chatJid);

    /**
     * Unread message count of each chat, keyed by chat jid; null jids are skipped.
     */
    Single<Map<String, Integer>> getUnreadCountByChatJids(List<String> chatJids);

    /**
     * Defers the read until subscription and repeats it for each subscriber.
     */
    Single<MessageStatus> readMessageFromDb(long time, String chatJid, String userJid);

    Completable archiveChat(String chatJid);

    Completable addParticipantsToChat(String chatJid, Collection participants);

    /**
     * Consecutive equal states are suppressed; only changes reach subscribers.
     */
    Observable<String> observeChatState(String chatJid);

    Completable applyAffiliationUpdate(MessageAffiliationUpdate affiliationUpdate);

    Single<List<ReactionAuthor>> getParticipantStatus(String chatJid, String participantJid);

    Single<Chat> getChatIdForNumber(String chatJid, String userJid);

    Single<List<MessageReaction>> loadChatReactions(String chatJid);

    Single<List<String>> loadMutedChats();

    /**
     * A failure is turned into a fallback value instead of reaching the
     * caller as an error.
     */
    Single<Message> findChatLastMessage(String chatJid);

    Single<Map<String, MessageStatus>> getChatsByIds(Collection<Chat> chats);

    Completable deleteMessagesUntil(long time, String chatJid);

    Completable muteChat(String chatJid);

    Single<List<MessageStatusUpdate>> loadAllStatuses();

    Completable saveSmsGroups(Collection groups);

    Completable updateChat(String chatJid, String name, String description, Collection participants, ChatMode chatMode);

    /**
     * PublishSubject again: events emitted before subscription are lost to that subscriber.
     */
    PublishSubject<MessageReactionUpdate> getReactionsSubject();

    Completable markMessagesReadUntil(long time, String chatJid);

    Completable removeParticipants(String chatJid, Collection participants);

    Observable<List<Chat>> observeChatChanges();

    Single<List<Chat>> loadChats(List chatJids);

    Single<Chat> findChatByNumber(String number);

    Completable clearMentions(String chatJid);

    /**
     * The stored messages whose last status is NOT_SENT, in status order.
     */
    Single<List<Message>> getDrafts();

    /**
     * Moves the chat's last activity time to the message.
     */
    Completable updateLastMessage(Message message);

    Completable updateMuteStatus(ChatMuteStatus chatMuteStatus);

    Completable updateReaction(MessageReactionUpdate reactionUpdate);

    /**
     * Notifies chat observers of the chat whose interaction state changed.
     */
    Completable updateTypingState(ChatInteraction interaction);
}
