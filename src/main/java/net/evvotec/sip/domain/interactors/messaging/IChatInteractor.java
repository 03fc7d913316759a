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

import net.evvotec.sip.domain.model.messaging.ChatInteraction;
import net.evvotec.sip.domain.model.messaging.ChatMode;
import net.evvotec.sip.domain.model.messaging.ChatWithContact;
import net.evvotec.sip.domain.model.messaging.Direction;
import net.evvotec.sip.domain.model.messaging.Message;
import net.evvotec.sip.domain.model.messaging.attachments.MessageAttachment;
import net.evvotec.sip.ui.mvp.model.chat.ReplyItem;

import rx.Completable;

/**
 * Chat operations for the messaging layer. Most return types are concrete RxJava 3 operator
 * classes, so changing the operator an implementation uses also changes this interface and its
 * callers.
 */
public interface IChatInteractor {
    Observable observeChat(String str);

    CallbackCompletableObserver subscribeChatUpdate(String str);

    SingleFlatMap findMessage(String str, String str2);

    CompletableFromAction clearDraft(String str);

    Single getChat(String str);

    Uri getChatAvatarUri(String str);

    ObservableSubscribeOn observeMessages(String str);

    Single createReplyMessage(String str, ChatMode chatMode, ReplyItem replyItem);

    /**
     * Errors are turned into normal completion here, so callers never see a failure from marking
     * the chat read.
     */
    CompletableOnErrorComplete markChatRead(String str);

    CompletableAndThenCompletable loadHistoryFrom(String str, Long l);

    Single getChatWithMode(String str, ChatMode chatMode);

    ObservableFilter observeIncomingMessages(String str);

    /**
     * This is the RxJava 1 Completable from the rx import. It needs conversion before chaining
     * with RxJava 3 streams.
     */
    Completable deleteMessage(String str, String str2);

    Single resendMessage(Message message);

    ObservableSubscribeOn observeChatState(String str);

    ObservableDoOnLifecycle observePresences(Set set);

    Observable observeTypingState(String str);

    SingleFlatMapCompletable setChatMuted(String str, boolean z);

    ObservableSubscribeOn observeUnreadCount(String str);

    ObservableSubscribeOn observeChats();

    Completable updateChatSubject(String str, String str2);

    SingleFlatMapCompletable forwardMessages(String str, String str2, ArrayList arrayList);

    CompletableSubscribeOn updateMessageStatus(String str, long j, String str2, boolean z);

    Single loadMessagesBefore(long j, String str, boolean z);

    Single createGroupChat(ChatWithContact chatWithContact, List list);

    SingleFlatMapCompletable sendMessageWithAttachments(boolean z, String str, String str2, String str3, List list);

    Single getChatMode(String str);

    Single getLastMessage(String str);

    String getActiveChatId();

    SingleFlatMap loadChat(String str);

    Observable observeConnection();

    Single loadMessages(String str, ChatMode chatMode, String str2, Direction direction);

    /**
     * The source Single is subscribed only after the other Completable completes; if that
     * Completable errors, the chat is never fetched.
     */
    SingleDelayWithCompletable getChatWhenReady(String str);

    Completable handleActivityResult(int i, String str, Intent intent);

    Observable observeChatListChanges();

    CompletableFromSingle leaveChat(String str);

    CompletableAndThenCompletable deleteChat(String str);

    ObservableSubscribeOn observeParticipants(String str);

    SingleDelayWithCompletable getParticipantsWhenReady(String str);

    SingleFlatMapCompletable editMessage(String str, String str2, String str3);

    Single parseShareIntent(Intent intent);

    Single searchMessages(String str, ChatMode chatMode, String str2);

    /**
     * Fully qualified because the unqualified Completable in this file is the RxJava 1 type.
     */
    io.reactivex.rxjava3.core.Completable clearHistory(String str);

    CompletableFromAction updateInteractionStatus(ChatMode chatMode, ChatInteraction.Status status, String str);

    boolean isConnected();

    Observable<net.evvotec.sip.domain.model.messaging.ConnectionStatus> observeChatReady();

    ObservableSubscribeOn observeUnreadTotal();

    Uri getAttachmentUri(String str);

    Single getDraft(String str);

    CompletableDefer sendMessage(boolean z, String str, String str2, List list, boolean z2);

    SingleDelayWithCompletable getContactWhenReady(String str);

    CompletableDefer retryFailedMessages(String str);

    SingleDelayWithCompletable getSubjectWhenReady(String str);

    ObservableSubscribeOn observeAttachments(String str);

    /**
     * The only method here that exposes an RxJava 1 Observable.
     */
    rx.Observable observeLegacyEvents();

    void setActiveChat(String str);

    CompletableAndThenCompletable archiveChat(String str);

    SingleFlatMapCompletable pinChat(String str);

    /**
     * As a PublishSubject it replays nothing: only subscribers present when a scroll event is
     * emitted receive it.
     */
    PublishSubject getScrollSubject();

    Observable observeChatTitle(String str);

    Single isChatMuted(String str);

    void resetActiveChat(String str);

    /**
     * Throttle-first: the first activity event in each time window passes and later events in that
     * window are dropped.
     */
    ObservableThrottleFirstTimed observeUserActivity();

    ObservableSubscribeOn observeMuteStatus(String str);

    Single getChatsByIds(Set set);

    ObservableSubscribeOn observeDraft(String str);

    /**
     * Errors while sending the typing state complete silently instead of failing the caller.
     */
    CompletableOnErrorComplete sendTypingState(String str);

    Completable syncChats();

    ObservableSubscribeOn observeReplyItem(String str);

    void onChatClosed(String str);

    /**
     * On error the Single emits a fallback value instead of failing.
     */
    SingleOnErrorReturn getMessageText(String str, String str2);

    void cancelAttachmentUpload(String str, MessageAttachment messageAttachment);

    ObservableMap observeChatMembers(String str);
}
