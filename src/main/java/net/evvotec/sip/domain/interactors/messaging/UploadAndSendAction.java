/*
 * As an rxjava1 Func1 it saves an upload record and then runs UploadErrorNotifier on the IO
 * scheduler; as an rxjava3 Consumer it reports a displayed status. Which use fits depends on the
 * constructor that built it, and flag and value are passed along unchanged in both.
 */
package net.evvotec.sip.domain.interactors.messaging;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Lazy;

import net.evvotec.sip.domain.model.messaging.Message;
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecord;
import net.evvotec.sip.utils.extensions.RxExtensions;
import net.evvotec.sip.utils.rx.RxSchedulers;

import rx.Completable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class UploadAndSendAction implements Func1, Consumer {
    public final ChatInteractor interactor;
    // A Message when used as Func1, a String when used as Consumer.
    public final Object payload;
    /**
     * Passed unchanged to UploadErrorNotifier in call and as the last argument of
     * sendDisplayedStatus in accept.
     */
    public final boolean flag;
    public final String value;

    public UploadAndSendAction(ChatInteractor chatInteractor, Message message, boolean flag, String value) {
        this.interactor = chatInteractor;
        this.payload = message;
        this.flag = flag;
        this.value = value;
    }

    public UploadAndSendAction(ChatInteractor chatInteractor, boolean flag, String value, String text) {
        this.interactor = chatInteractor;
        this.flag = flag;
        this.value = value;
        this.payload = text;
    }

    @Override
    public Object call(Object obj) {
        UploadFileRecord record = (UploadFileRecord) obj;
        ChatInteractor chatInteractor = this.interactor;
        Completable recordCompletable = RxExtensions.toRxJava1Completable(chatInteractor.attachmentsRepository.saveUploadRecord(record));
        Message message = (Message) payload;
        // UploadErrorNotifier runs only after the record is saved; if saving fails, it does not
        // run.
        Completable sendCompletable = recordCompletable.andThen(Completable.fromAction(new UploadErrorNotifier(chatInteractor, record, message, flag, value)));
        Lazy schedulers = RxSchedulers.INSTANCE.getThirdLazy();
        // Both steps are subscribed on the IO scheduler rather than the subscriber's thread.
        return sendCompletable.subscribeOn(Schedulers.io());
    }

    @Override
    public void accept(Object obj) {
        // value is passed first and the payload second, so the payload must be the String set by
        // the second constructor.
        interactor.messagingRepository.sendDisplayedStatus(value, (String) payload, flag);
    }
}
