package net.evvotec.sip.domain.repository.messaging;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.completable.CompletableAndThenCompletable;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromSingle;
import io.reactivex.rxjava3.internal.operators.completable.CompletablePeek;
import io.reactivex.rxjava3.internal.operators.observable.ObservableDistinctUntilChanged;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapCompletableCompletable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn;
import io.reactivex.rxjava3.internal.operators.single.SingleResumeNext;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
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
import net.evvotec.sip.domain.model.messaging.MessageStatusUpdate;
import net.evvotec.sip.domain.model.messaging.MessageSubjectUpdate;
import net.evvotec.sip.domain.model.messaging.MessageUpdate;
import net.evvotec.sip.domain.model.messaging.ReactionsAuthors;

/**
 * Return types carry no type parameters, so callers must cast emitted values. Many are concrete
 * RxJava 3 operator classes, which ties every implementation to building its result with that
 * exact operator.
 */
public interface IChatRepository {
    /**
     * The timestamp is a boxed Long, so null is a possible argument; markChatAsRead takes no
     * timestamp at all.
     */
    CompletablePeek markChatRead(String chatJid, Long timestamp);

    CompletableAndThenCompletable applyStatusUpdate(MessageStatusUpdate statusUpdate, String chatJid);

    Completable addMentions(String chatJid, ArrayList mentions);

    CompletableAndThenCompletable updateMessage(long messageId, String chatJid);

    Completable addParticipants(String chatJid, Collection participants);

    CompletableFromSingle saveChat(Chat chat);

    Observable observeChatList();

    Completable deleteChatMessages(String chatJid);

    /**
     * A PublishSubject is handed out directly. Subscribers see only items emitted after they
     * subscribe, and any holder can push items with onNext.
     */
    PublishSubject getChatUpdatesSubject();

    Completable applySubjectUpdate(MessageSubjectUpdate subjectUpdate);

    Completable saveSubjectUpdate(MessageSubjectUpdate subjectUpdate);

    SingleFlatMap getChatById(String chatJid);

    Single getChatCount();

    ObservableFlatMapCompletableCompletable addReaction(MessageReaction reaction, String chatJid);

    ObservableFlatMapCompletableCompletable applyReactionUpdate(MessageReactionUpdate reactionUpdate, String chatJid);

    Completable deleteMessages(String chatJid, String[] messageIds);

    Single getChats();

    /**
     * Same PublishSubject rules: late subscribers miss earlier messages.
     */
    PublishSubject getMessagesSubject();

    CompletableAndThenCompletable updateReactionAuthors(ReactionsAuthors reactionsAuthors, String chatJid);

    Single deleteChats(ArrayList chatJids);

    CompletableAndThenCompletable applyHistory(String chatJid, MessageHistoryResult historyResult, String queryId, boolean complete);

    /**
     * Exposed as a PublishSubject, so participant events sent before subscribing are not replayed.
     */
    PublishSubject getParticipantsSubject();

    Completable renameChat(String chatJid, String name);

    SingleMap getChatsByIds(ArrayList chatJids);

    Completable setChatSubject(String chatJid, String subject);

    SingleFlatMap applyMessageUpdate(MessageUpdate messageUpdate, String chatJid);

    SingleFlatMap loadAllChats();

    Completable saveStatusUpdate(MessageStatusUpdate statusUpdate);

    Single getChatByNumber(String number);

    Single getUnreadCount();

    Observable observeMessages(String chatJid);

    Completable deleteMessage(long messageId, String chatJid);

    Completable markChatAsRead(String chatJid);

    SingleMap getChatSummaries();

    SingleFlatMapCompletable changeParticipantRole(String chatJid, String participantJid);

    Completable setMessageRead(long messageId, String chatJid);

    Completable deleteParticipants(Collection participants);

    Completable deleteChatsByJids(Collection chatJids);

    Completable updateChat(String chatJid, String name, String description, Collection participants, ChatMode chatMode);

    SingleFlatMapCompletable saveSmsGroup(CompanySmsGroup smsGroup);

    /**
     * Concrete ObservableMap: each chat emission is transformed before reaching the caller.
     */
    ObservableMap observeChat(String chatJid);

    /**
     * SingleDoOnSuccess: a side effect runs when the store succeeds, before the caller receives
     * the value.
     */
    SingleDoOnSuccess storeMessage(String chatJid, Message message);

    SingleMap getChatAvatar(String chatJid);

    /**
     * Participants arrive as a Set, so duplicates are excluded by type, unlike the Collection
     * taken by createChat and updateChat.
     */
    SingleFlatMapCompletable createGroupChat(String chatJid, String name, String description, Set participants, ChatMode mode);

    /**
     * PublishSubject again: reactions emitted before subscription are lost to that subscriber.
     */
    PublishSubject getReactionsSubject();

    SingleMap getChatDetails(String chatJid);

    Single loadMessageHistory(String chatJid, long timestamp, int limit, boolean before, String messageId);

    SingleFlatMapCompletable updateMessageStatus(MessageStatusUpdate statusUpdate);

    Completable setParticipants(String chatJid, Collection participants);

    Single getUnreadMessages();

    SingleMap getChatParticipants(String chatJid);

    Completable createSingleChat(String chatJid, String name, String description, ChatMode chatMode);

    SingleFlatMap loadChats(List chatJids);

    SingleMap getChatSettings();

    Single getChatDraft(String chatJid);

    SingleMap getChatList();

    Completable deleteChat(String chatJid);

    SingleMap getMessageHistory(String chatJid);

    Completable applyMentionChange(MentionChangeUpdate mentionChangeUpdate);

    Completable archiveChat(String chatJid);

    CompletableAndThenCompletable createChatAndSend(String chatJid, String name, String description, Set participants, ChatMode mode);

    Completable removeParticipant(String participantJid);

    /**
     * SingleFromCallable defers the read until subscription and repeats it for each subscriber.
     */
    SingleFromCallable readMessageFromDb(long messageId, String chatJid, String stanzaId);

    Completable removeChats(List chatJids);

    SingleFlatMap createMessage(String chatJid, Message message);

    SingleFlatMap sendMessage(String chatJid, Message message);

    /**
     * Consecutive equal titles are suppressed; only changes reach subscribers.
     */
    ObservableDistinctUntilChanged observeChatTitle(String chatJid);

    Completable applyAffiliationUpdate(MessageAffiliationUpdate affiliationUpdate);

    /**
     * isPublic is a boxed Boolean, so null is a third possible value alongside true and false.
     */
    CompletableAndThenCompletable createChat(String chatJid, String name, String description, Collection participants, ChatMode mode, Boolean isPublic);

    SingleMap getParticipantStatus(String chatJid, String participantJid);

    Single getChatIdForNumber(String number, String accountId);

    /**
     * SingleOnErrorReturn: a failure is turned into a fallback value instead of reaching the
     * caller as an error.
     */
    SingleOnErrorReturn getChatOrDefault(String chatJid);

    Completable addParticipantsToChat(String chatJid, Collection participants);

    SingleMap getChatType(String chatJid);

    Single getDrafts();

    /**
     * SingleResumeNext: on error, the result switches to another Single rather than failing.
     */
    SingleResumeNext findChatByNumber(String number, String accountId);

    SingleResumeNext findMessageById(String chatJid, String messageId);

    Completable leaveChat(String chatJid);
}
