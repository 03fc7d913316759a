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
import net.evvotec.sip.domain.model.messaging.ChatMode;
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup;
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
 * Local store of chats, messages and their updates (RxJava 3).
 */
public interface IChatRepository {
    /**
     * The timestamp is a boxed Long, so null is a possible argument; markChatAsRead takes no
     * timestamp at all.
     */
    Completable markChatRead(String chatJid, Long timestamp);

    Completable applyStatusUpdate(MessageStatusUpdate statusUpdate, String chatJid);

    Completable addMentions(String chatJid, ArrayList mentions);

    Completable updateMessage(long messageId, String chatJid);

    Completable addParticipants(String chatJid, Collection participants);

    Completable saveChat(Chat chat);

    Observable<List<Chat>> observeChatList();

    Completable deleteChatMessages(String chatJid);

    /**
     * A PublishSubject is handed out directly. Subscribers see only items emitted after they
     * subscribe, and any holder can push items with onNext.
     */
    PublishSubject<Chat> getChatUpdatesSubject();

    Completable applySubjectUpdate(MessageSubjectUpdate subjectUpdate);

    Completable saveSubjectUpdate(MessageSubjectUpdate subjectUpdate);

    Single<List<Chat>> getChatById(String chatJid);

    Single<Integer> getChatCount();

    Completable addReaction(MessageReaction reaction, String chatJid);

    Completable applyReactionUpdate(MessageReactionUpdate reactionUpdate, String chatJid);

    Completable deleteMessages(String chatJid, String[] messageIds);

    Single<List<Chat>> getChats();

    /**
     * Same PublishSubject rules: late subscribers miss earlier messages.
     */
    PublishSubject<UpdateMessageEvent> getMessagesSubject();

    Completable updateReactionAuthors(ReactionsAuthors reactionsAuthors, String chatJid);

    Single<List<String>> deleteChats(ArrayList chatJids);

    Completable applyHistory(String chatJid, MessageHistoryResult historyResult, String queryId, boolean complete);

    /**
     * Exposed as a PublishSubject, so participant events sent before subscribing are not replayed.
     */
    PublishSubject<MessageAffiliationUpdate> getParticipantsSubject();

    Completable renameChat(String chatJid, String name);

    Single<Map<String, MessageStatus>> getChatsByIds(Collection<Chat> chats);

    Completable setChatSubject(String chatJid, String subject);

    Single<Message> applyMessageUpdate(MessageUpdate messageUpdate, String chatJid);

    Single<List<Chat>> loadAllChats();

    Completable saveStatusUpdate(MessageStatusUpdate statusUpdate);

    Single<Chat> getChatByNumber(String number);

    Single<Integer> getUnreadCount();

    Observable<UpdateMessageEvent> observeMessages(String chatJid);

    Completable deleteMessage(long messageId, String chatJid);

    Completable markChatAsRead(String chatJid);

    Single<List<Chat>> getChatSummaries();

    Completable changeParticipantRole(String chatJid, String participantJid);

    Completable setMessageRead(long messageId, String chatJid);

    Completable deleteParticipants(Collection participants);

    Completable deleteChatsByJids(Collection chatJids);

    Completable updateChat(String chatJid, String name, String description, Collection participants, ChatMode chatMode);

    Completable saveSmsGroup(CompanySmsGroup smsGroup);

    /**
     * Each chat emission is transformed before reaching the caller.
     */
    Observable<Chat> observeChat(String chatJid);

    /**
     * A side effect runs when the store succeeds, before the caller receives
     * the value.
     */
    Single<Message> storeMessage(String chatJid, Message message);

    Single<CompanySmsGroup> getChatAvatar(String chatJid);

    /**
     * Participants arrive as a Set, so duplicates are excluded by type, unlike the Collection
     * taken by createChat and updateChat.
     */
    Completable createGroupChat(String chatJid, String name, String description, Set participants, ChatMode mode);

    /**
     * PublishSubject again: reactions emitted before subscription are lost to that subscriber.
     */
    PublishSubject<MessageReactionUpdate> getReactionsSubject();

    Single<List<Chat>> getChatDetails(String chatJid);

    Single<MessageHistoryResult> loadMessageHistory(String chatJid, long timestamp, int limit, boolean before, String messageId);

    Completable updateMessageStatus(MessageStatusUpdate statusUpdate);

    Completable setParticipants(String chatJid, Collection participants);

    Single<List<String>> getUnreadMessages();

    Single<List<String>> getChatParticipants(String chatJid);

    Completable createSingleChat(String chatJid, String name, String description, ChatMode chatMode);

    Single<List<Chat>> loadChats(List chatJids);

    Single<List<Chat>> getChatSettings();

    Single<Message> getChatDraft(String chatJid);

    Single<List<CompanySmsGroup>> getChatList();

    Completable deleteChat(String chatJid);

    Single<List<CompanySmsGroup>> getMessageHistory(String chatJid);

    Completable applyMentionChange(MentionChangeUpdate mentionChangeUpdate);

    Completable archiveChat(String chatJid);

    Completable createChatAndSend(String chatJid, String name, String description, Set participants, ChatMode mode);

    Completable removeParticipant(String participantJid);

    /**
     * Defers the read until subscription and repeats it for each subscriber.
     */
    Single<MessageStatus> readMessageFromDb(long messageId, String chatJid, String stanzaId);

    Completable removeChats(List chatJids);

    Single<Message> createMessage(String chatJid, Message message);

    Single<Message> sendMessage(String chatJid, Message message);

    /**
     * Consecutive equal titles are suppressed; only changes reach subscribers.
     */
    Observable<String> observeChatTitle(String chatJid);

    Completable applyAffiliationUpdate(MessageAffiliationUpdate affiliationUpdate);

    /**
     * isPublic is a boxed Boolean, so null is a third possible value alongside true and false.
     */
    Completable createChat(String chatJid, String name, String description, Collection participants, ChatMode mode, Boolean isPublic);

    Single<List<ReactionAuthor>> getParticipantStatus(String chatJid, String participantJid);

    Single<Chat> getChatIdForNumber(String number, String accountId);

    /**
     * A failure is turned into a fallback value instead of reaching the
     * caller as an error.
     */
    Single<Chat> getChatOrDefault(String chatJid);

    Completable addParticipantsToChat(String chatJid, Collection participants);

    Single<ChatMode> getChatType(String chatJid);

    Single<List<Message>> getDrafts();

    /**
     * On error, the result switches to another Single rather than failing.
     */
    Single<Chat> findChatByNumber(String number, String accountId);

    Single<Message> findMessageById(String chatJid, String messageId);

    Completable leaveChat(String chatJid);
}
