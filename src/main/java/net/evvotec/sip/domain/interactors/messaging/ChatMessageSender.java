/*
 * Sends a chat message from inside an RxJava 1 Completable emitter callback, bridging RxJava 3
 * sources into it. Each call starts the supplied action on a scheduler worker. At the same time it
 * waits for the first trigger, which is either a matching item for this chat from the repository's
 * message stream or a value pushed to a subject shared with the action runner. That one trigger is
 * flat-mapped into the send Completable, and the outcome goes to the emitter. A latch, the subject
 * and an atomic flag are shared by the runner and the completion callback.
 */
package net.evvotec.sip.domain.interactors.messaging;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapCompletableCompletable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableTake;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import app.actions.RxMappers;

import net.evvotec.sip.data.datasource.xmpp.managers.ChatStateAction;
import net.evvotec.sip.domain.interactors.fcm.CaseMappingFunction;
import net.evvotec.sip.domain.model.messaging.Message;
import net.evvotec.sip.utils.extensions.RxExtensions;
import net.evvotec.sip.utils.rx.Rx3Schedulers;
import net.evvotec.sip.utils.rx.RxSchedulers;

import rx.Completable;
import rx.CompletableEmitter;
import rx.Scheduler;
import rx.functions.Action1;

public final class ChatMessageSender implements Action1 {
    public final ChatInteractor chatInteractor;
    public final Action action;
    public final String chatJid;
    public final boolean isResend;
    public final boolean isSilent;
    public final Message message;

    public ChatMessageSender(ChatInteractor chatInteractor, Action action, String str, boolean z, boolean z2, Message message) {
        this.chatInteractor = chatInteractor;
        this.action = action;
        this.chatJid = str;
        this.isResend = z;
        this.isSilent = z2;
        this.message = message;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        // The argument must be a CompletableEmitter; any other type fails this cast with
        // ClassCastException.
        CompletableEmitter completableEmitter = (CompletableEmitter) obj;
        ChatInteractor chatInteractor = this.chatInteractor;
        // The latch, subject and flag are created fresh on every call, so separate sends never
        // share them.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        BehaviorSubject subject = BehaviorSubject.create();
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        // Run the action on a worker of the shared scheduler
        io.reactivex.rxjava3.core.Scheduler.Worker worker = RxSchedulers.INSTANCE.getSecondLazy().getValue().createWorker();
        LatchedActionRunner runner = new LatchedActionRunner(this.action, countDownLatch, subject, atomicBoolean, completableEmitter);
        // Disposing in finally releases the worker even when the runner throws.
        worker.schedule(() -> {
            try {
                runner.call();
            } finally {
                worker.dispose();
            }
        });
        Observable observable = chatInteractor.chatRepository.getMessagesSubject().subscribeOn(Rx3Schedulers.getIoScheduler())
                .filter(new MessagingFunctionAdapter(2))
                .map(new CaseMappingFunction(12));
        String chatJid = this.chatJid;
        Observable filter = observable.filter(new MessageFilter(chatJid, 7));
        // take(1) on the merge keeps whichever source emits first, either the mapped stream item
        // or a subject value, so the send runs at most once per call.
        Observable merged = Observable.merge(filter.take(1).map(new RxMappers(24)), subject);
        Observable take = merged.take(1);
        SendAttachmentsFunction sendFunction = new SendAttachmentsFunction(chatInteractor, this.isResend, this.isSilent, chatJid, this.message);
        // delayErrors is false, so an error from the trigger or the send reaches the subscriber at
        // once.
        Completable completable = RxExtensions.toV1Completable(new ObservableFlatMapCompletableCompletable<>(take, sendFunction, false));
        ChatStateAction chatStateAction = new ChatStateAction(countDownLatch, atomicBoolean, completableEmitter, 1);
        // Setting the subscription on the emitter means unsubscribing from the outer Completable
        // cancels the pending wait and send.
        completableEmitter.setSubscription(completable.subscribe(chatStateAction, new AvatarPlaceholderCallable(completableEmitter, 5)::c));
    }
}
