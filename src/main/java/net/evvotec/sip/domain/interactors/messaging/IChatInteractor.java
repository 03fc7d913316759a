/*
 * Contract for chat operations in the messaging layer: observing chats, messages, drafts, presence
 * and connection state; loading history and attachments; and changing chats by renaming, muting,
 * pinning, leaving, deleting or creating them. Most methods key on a chat id string. Return types
 * mix RxJava 3 and RxJava 1 and often name concrete operator classes, which fixes how each result
 * behaves for callers.
 */
package net.evvotec.sip.domain.interactors.messaging;

import android.content.Intent;
import android.net.Uri;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;
import io.reactivex.rxjava3.internal.operators.completable.CompletableAndThenCompletable;
import io.reactivex.rxjava3.internal.operators.completable.CompletableDefer;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromSingle;
import io.reactivex.rxjava3.internal.operators.completable.CompletableOnErrorComplete;
import io.reactivex.rxjava3.internal.operators.completable.CompletableSubscribeOn;
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnLifecycle;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import io.reactivex.rxjava3.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.rxjava3.internal.operators.observable.ObservableThrottleFirstTimed;
import io.reactivex.rxjava3.internal.operators.single.SingleDelayWithCompletable;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.evvotec.sip.domain.model.contact.newcontact.Contact;
import net.evvotec.sip.domain.model.messaging.ChatInteraction;
import net.evvotec.sip.domain.model.messaging.ChatMode;
import net.evvotec.sip.domain.model.messaging.ChatWithContact;
import net.evvotec.sip.domain.model.messaging.Direction;
import net.evvotec.sip.domain.model.messaging.Message;
import net.evvotec.sip.domain.model.messaging.attachments.MessageAttachment;
import net.evvotec.sip.ui.mvp.model.chat.ReplyItem;

import rx.Completable;

public interface IChatInteractor {
    Observable observeChat(String str);

    /**
     * Returns a CallbackCompletableObserver, a Disposable observer rather than a Completable. The
     * caller gets a handle to cancel with and cannot chain further operators onto the sync.
     */
    CallbackCompletableObserver syncAllChats(String str);

    SingleFlatMap loadAttachmentForChat(String str, String str2);

    /**
     * A CompletableFromAction runs its action on each subscription and completes when the action
     * returns, so subscribing twice performs the action twice.
     */
    CompletableFromAction performChatAction(String str);

    Single getChat(String str);

    Uri getChatAvatarUri(String str);

    Observable observeMessages(String str);

    Single loadHistoryAroundReply(String str, ChatMode chatMode, ReplyItem replyItem);

    /**
     * CompletableOnErrorComplete turns any error into normal completion, so callers never see a
     * failure from marking the chat read.
     */
    CompletableOnErrorComplete markChatRead(String str);

    io.reactivex.rxjava3.core.Completable delayChatUpdate(String str, Long l);

    Single loadChatMode(String str, ChatMode chatMode);

    Observable filterChat(String str);

    /**
     * renameChat, updateChatTitle, handleChatActivityResult and resumePendingUploads return RxJava
     * 1 Completables, which RxJava 3 callers have to convert before composing.
     */
    Completable renameChat(String str, String str2);

    Single loadHistoryAroundMessage(Message message);

    Observable observeChatState(String str);

    /**
     * ObservableDoOnLifecycle runs callbacks when a subscriber subscribes and when it disposes, so
     * subscribing or disposing this stream is itself an action.
     */
    ObservableDoOnLifecycle observeChatsByIds(Set<String> set);

    Observable observeChatDraft(String str);

    /**
     * SingleFlatMapCompletable feeds a Single's value into a Completable. The result completes
     * only after that second step, and an error in either step fails it.
     */
    SingleFlatMapCompletable completeChatAction(String str, boolean z);

    Observable observeChatPresence(String str);

    Observable observeChatList();

    Completable updateChatTitle(String str, String str2);

    SingleFlatMapCompletable updateChatParticipants(String str, String str2, ArrayList arrayList);

    io.reactivex.rxjava3.core.Completable sendDisplayedStatus(String str, long j, String str2, boolean z);

    Single loadChatMessages(long j, String str, boolean z);

    Single applyParticipantRestrictions(ChatWithContact chatWithContact, List list);

    SingleFlatMapCompletable createGroupChat(boolean z, String str, String str2, String str3, List list);

    Single fetchChat(String str);

    Single getContactByJid(String str);

    String getCurrentChatId();

    SingleFlatMap getChatDraft(String str);

    Observable observeChatEvents();

    Single sendChatMessage(String str, ChatMode chatMode, String str2, Direction direction);

    Single muteChat(String str);

    Completable handleChatActivityResult(int i, String str, Intent intent);

    Observable observeConnectionChanges();

    /**
     * CompletableFromSingle discards the Single's value and completes when it succeeds.
     */
    CompletableFromSingle leaveChat(String str);

    io.reactivex.rxjava3.core.Completable clearChatHistory(String str);

    Observable observeChatSync(String str);

    Single unmuteChat(String str);

    SingleFlatMapCompletable updateChatSettings(String str, String str2, String str3);

    Single parseChatIntent(Intent intent);

    Single searchMessages(String str, ChatMode chatMode, String str2);

    io.reactivex.rxjava3.core.Completable deleteLocalChat(String str);

    CompletableFromAction updateChatStatus(ChatMode chatMode, ChatInteraction.Status status, String str);

    boolean isConnected();

    Observable<net.evvotec.sip.domain.model.messaging.ConnectionStatus> observeChatReady();

    Uri getChatUri(String str);

    Single loadChatAttachments(String str);

    /**
     * CompletableDefer builds the underlying Completable anew at each subscription, so the
     * arguments are used only once someone subscribes.
     */
    CompletableDefer createChatDeferred(boolean z, String str, String str2, List list, boolean z2);

    Single unpinChat(String str);

    CompletableDefer deferChatAction(String str);

    Observable observeChatLastMessage(String str);

    /**
     * The only stream here typed as an RxJava 1 Observable.
     */
    rx.Observable observeChatStream();

    void setActiveChat(String str);

    io.reactivex.rxjava3.core.Completable leaveOrDeleteChat(String str);

    Single pinChat(String str);

    /**
     * A PublishSubject replays nothing and emits only items pushed after a subscriber joins, so
     * late subscribers miss earlier chat events. Anyone holding it can also push items into it.
     */
    PublishSubject getChatSubject();

    Observable observeStoredChat(String str);

    Single getLocalFileInfo(String str);

    void resetActiveChat(String str);

    /**
     * ObservableThrottleFirstTimed passes the first event of each time window and drops the rest
     * until that window ends.
     */
    ObservableThrottleFirstTimed throttleChatEvents();

    Observable observeChatTyping(String str);

    Single getContacts(Set<String> set);

    Observable observeChatUnread(String str);

    /**
     * Errors while restoring the draft are swallowed into completion, as with markChatRead.
     */
    CompletableOnErrorComplete restoreChatDraft(String str);

    Completable resumePendingUploads();

    void onChatClosed(String str);

    /**
     * SingleOnErrorReturn replaces an upstream failure with a fallback value instead of signalling
     * the error downstream.
     */
    SingleOnErrorReturn getChatError(String str, String str2);

    void downloadAttachment(String str, MessageAttachment messageAttachment);

    Observable observeChatMembers(String str);

    SingleFlatMapCompletable closeChat(String str);

    Observable observeChatChunks(String str);

    /**
     * The chat, emitted again on every update of it.
     */
    Observable observeChatTitle(String str);

    Single<List<Contact>> getChatParticipants(String str);

    io.reactivex.rxjava3.core.Completable joinChannel(String chatJid);

    io.reactivex.rxjava3.core.Completable deleteMessage(String chatJid, String messageId);
}
