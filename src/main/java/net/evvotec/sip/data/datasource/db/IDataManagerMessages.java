package net.evvotec.sip.data.datasource.db;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.internal.operators.completable.CompletableObserveOn;
import io.reactivex.rxjava3.internal.operators.completable.CompletablePeek;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnError;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.internal.operators.single.SingleJust;
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn;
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
import net.evvotec.sip.data.model.messaging.db.UploadFileRecordEntry;
import net.evvotec.sip.data.model.messaging.xmpp.CompanySmsGroupEntity;
import net.evvotec.sip.domain.model.messaging.MentionChangeUpdate;
import net.evvotec.sip.domain.model.messaging.MessageReaction;
import net.evvotec.sip.domain.model.messaging.ReactionsAuthors;

/**
 * The message store API. Each return type is the concrete RxJava operator class the result ends
 * with. Switching an implementation to another operator chain therefore changes these signatures
 * and every caller.
 */
public interface IDataManagerMessages {
    SingleObserveOn getAllChats();

    Completable insertMessageStatus(MessageStatusEntry entry);

    /**
     * CompletableObserveOn and SingleObserveOn results deliver their outcome on a scheduler chosen
     * inside the implementation, not on the subscriber's thread.
     */
    Completable updateChatTimestamp(String jid, Long timestamp);

    SingleObserveOn getUnreadChats();

    Completable saveDraft(ChatMessageDraftEntry draft);

    /**
     * SingleDoOnSubscribe results run a side effect on every subscription, so subscribing twice
     * repeats it.
     */
    SingleDoOnSubscribe insertMessages(List entries, boolean notify);

    SingleObserveOn getChat(String jid);

    /**
     * CompletableFromAction and SingleFromCallable results do their work only when subscribed, on
     * the subscribing thread, since no observeOn is applied.
     */
    CompletableFromAction deleteMessagesBefore(long timestamp, String jid);

    Completable deleteChat(String jid);

    SingleObserveOn getMessagesByType(int type, String jid);

    SingleObserveOn getLastMessage(String jid);

    /**
     * CompletablePeek results carry callbacks for subscribe, completion or error, and each
     * subscription fires them again.
     */
    CompletablePeek updateMessages(List entries);

    SingleFromCallable getPendingMessages();

    Completable updateChatName(String jid, String name);

    CompletablePeek insertChatHistory(ArrayList entries);

    Completable saveReaction(MessageReaction reaction);

    Completable deleteMessageById(long id);

    SingleDoOnSubscribe getMessagesBefore(String jid, long timestamp, int limit, boolean inclusive);

    CompletablePeek insertChats(ArrayList entries);

    Completable updateMention(MentionChangeUpdate update);

    Completable setChatMuted(String jid, boolean value, boolean synced);

    SingleObserveOn getChatSettings(String jid);

    SingleFromCallable getMessage(String messageId);

    SingleObserveOn updateMessage(MessageUpdateEntry entry);

    SingleFromCallable getChatId(String jid);

    CompletableFromAction deleteMessages(ArrayList messageIds);

    CompletableFromAction saveUnreadCounters(List counters);

    SingleDoOnSubscribe getChatsToSync();

    Single getDraft(String jid);

    /**
     * Plain Single, Completable and Observable results promise no particular delivery thread.
     */
    Single getMessageStatus(String messageId);

    /**
     * SingleFlatMapCompletable completes only after the inner Completable built from the Single's
     * value finishes. A failure in either stage fails the whole result.
     */
    SingleFlatMapCompletable saveUploadFileRecord(UploadFileRecordEntry entry);

    Completable markMessageRead(long id, String jid);

    Completable updateChatDescription(String jid, String description);

    Completable clearChatHistory(String jid);

    SingleFromCallable getChatsByJids(ArrayList jids);

    Completable updateLastKnownStreamId(String jid, String streamId);

    SingleDoOnSubscribe getMessagesAfter(String jid, long timestamp, int limit, boolean inclusive);

    Completable markChatRead(String jid);

    SingleFromCallable getFailedMessages();

    Completable saveChat(String jid, String name, String description, ChatSubType chatSubType);

    /**
     * SingleJust holds a value computed before this method returns. Every subscription gets that
     * same value and nothing is queried again.
     */
    SingleJust getCachedChat(String jid);

    SingleDoOnSubscribe getMessagesAround(String jid, long timestamp, int limit, boolean inclusive);

    SingleFromCallable getUploadFileRecords();

    CompletablePeek updateSubject(SubjectUpdateEntry entry);

    Completable addChatMembers(String jid, Collection members);

    SingleFromCallable getMessagesByIds(Collection messageIds);

    SingleDoOnSubscribe getMediaMessages(String jid, long timestamp, int limit, boolean inclusive);

    Single getDrafts();

    CompletablePeek updateAffiliation(AffiliationUpdateEntry entry);

    SingleFromCallable getMentions();

    SingleObserveOn getChatMembers(String jid);

    SingleObserveOn getSmsGroups();

    Single getChatSubType(String jid);

    Completable removeChatMembers(String jid, Collection members);

    SingleObserveOn getChatJids();

    Completable saveSmsGroup(CompanySmsGroupEntity.Group group);

    SingleObserveOn getReactions(String messageId);

    SingleObserveOn getUnreadCount(String jid);

    Completable clearAll();

    Completable saveReactionsAuthors(ReactionsAuthors authors);

    Completable deleteDraft(String jid);

    SingleObserveOn getReactionAuthors(String messageId, String reactionId);

    Observable observeChat(String jid);

    Completable updateChatSubType(String jid, ChatSubType chatSubType);

    Completable markChatJoined(String jid);

    CompletableFromAction deleteFailedMessage(String messageId, String jid);

    CompletablePeek insertMessageStatuses(ArrayList entries);

    SingleFromCallable findChat(String jid);

    SingleObserveOn getChatsWithMentions();

    SingleFromCallable getPendingUploads();

    SingleFromCallable getLastMessageTime();

    /**
     * The filter means some upstream events are never emitted to subscribers.
     */
    ObservableFilter observeUnreadCounter(String jid);

    Completable markMessageDelivered(long id, String jid);

    SingleFromCallable getChatsByIds(Collection ids);

    SingleFlatMapCompletable saveUploadFileRecords(List entries);

    /**
     * SingleDoOnError runs a callback on failure, and the error still reaches the subscriber.
     */
    SingleDoOnError getUploadFileRecord(String jid);

    SingleObserveOn getMessageStatuses(ArrayList messageIds);

    Completable clearUnreadCounter(String jid);

    Completable updateChatAvatar(String jid, String avatar);

    SingleObserveOn getChatMentions(String jid);

    Completable setChatMembers(String jid, ArrayList members);

    SingleObserveOn getMessageByServerId(String jid, String serverMessageId);

    CompletableFromAction clearAttachments();

    SingleFromCallable getMessageLocalId(String messageId);

    SingleObserveOn getChatHistory(String jid);

    SingleObserveOn getChatByJid(String jid);

    CompletablePeek updateMessageStatus(MessageStatusEntry entry);

    CompletableFromAction deleteMessageReactions(long id, String jid);

    Completable updateChatMembers(String jid, Collection members);

    SingleObserveOn getChatsCount();

    SingleDoOnSubscribe insertChatEntries(List entries);

    CompletableFromAction deleteChatMessages(String jid);

    SingleObserveOn getMessageById(long id);

    Completable markMessageDisplayed(long id, String jid);

    CompletableFromAction deleteMessageStatus(String messageId, String jid);

    /**
     * A PublishSubject replays nothing, so a subscriber sees only updates emitted after it
     * subscribes.
     */
    PublishSubject getChatUpdates();

    Completable upsertChat(String jid, String name, String description, ChatSubType chatSubType, Boolean joined);

    SingleFromCallable findUploadFileRecord(String jid, String originalUri);

    Completable setChatNotifications(String jid, boolean value, boolean synced);
}
