/*
 * RxJava 3 Function that, whatever its input, returns a Completable that uploads and sends a
 * message's outgoing attachments for one chat. The work is built in RxJava 1 and converted at both
 * ends through RxExtensions. With hasAttachments false it completes at once.
 */
package net.evvotec.sip.domain.interactors.messaging;

import io.reactivex.rxjava3.functions.Function;

import kotlin.Lazy;

import net.evvotec.sip.domain.model.messaging.Message;
import net.evvotec.sip.domain.repository.messaging.IAttachmentsRepository;
import net.evvotec.sip.utils.extensions.RxExtensions;
import net.evvotec.sip.utils.rx.RxSchedulers;

import rx.Completable;
import rx.Observable;
import rx.Single;
import rx.internal.operators.OnSubscribeFlatMapCompletable;
import rx.schedulers.Schedulers;

public final class SendAttachmentsFunction implements Function {

    public final ChatInteractor chatInteractor;
    public final boolean hasAttachments;
    public final boolean sendFlag;
    public final String chatId;
    public final Message message;

    public SendAttachmentsFunction(ChatInteractor chatInteractor, boolean z, boolean z2, String str, Message message) {
        this.chatInteractor = chatInteractor;
        this.hasAttachments = z;
        this.sendFlag = z2;
        this.chatId = str;
        this.message = message;
    }

    @Override
    public final Object apply(Object obj) {
        Completable completable;
        if (this.hasAttachments) {
            IAttachmentsRepository attachmentsRepository = this.chatInteractor.attachmentsRepository;
            // Outgoing attachment records are flattened one by one, and only those with a non-null
            // slot go on to upload. Records without a slot are skipped silently.
            Observable observable = RxExtensions.toV1(attachmentsRepository.getOutgoingAttachments(this.chatId))
                    .flatMapObservable(records -> Observable.from(records)).filter(record -> record.slot != null);
            UploadAndSendAction sendFunction = new UploadAndSendAction(this.chatInteractor, this.message, this.sendFlag, this.chatId);
            // Each record runs UploadAndSendAction with concurrency Integer.MAX_VALUE, so there is
            // no limit on how many run at once. delayErrors false ends the whole Completable on
            // the first failure.
            Completable uploads = Observable.unsafeCreate(new OnSubscribeFlatMapCompletable<>(observable, sendFunction, false, Integer.MAX_VALUE)).toCompletable();
            Lazy schedulersLazy = RxSchedulers.INSTANCE.getThirdLazy();
            // subscribeOn(Schedulers.io()) moves the repository query and the upload subscriptions
            // off the subscribing thread.
            completable = uploads.subscribeOn(Schedulers.io());
        } else {
            completable = Completable.complete();
        }
        return RxExtensions.toV3(completable);
    }
}
