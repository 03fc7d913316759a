/*
 * Drives the upload of a chat attachment through a chain of RxJava 3 steps, each a new instance of
 * this class with its own mode but the same interactor and record. Mode 0 starts it: it stores the
 * MMS flag and, if an upload is pending, prepares the local file, uploads it through mode 3 and
 * publishes the record, all on the IO scheduler. Any failure there is handled by mode 4, which
 * marks the record failed. Mode 1 saves the slot's path mapping and uploads to the slot, and mode
 * 2 turns certain errors into a record result. The record is changed in place and emitted again.
 */
package net.evvotec.sip.domain.interactors.messaging;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.completable.CompletableAndThenCompletable;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.internal.operators.completable.CompletableObserveOn;
import io.reactivex.rxjava3.internal.operators.completable.CompletableResumeNext;
import io.reactivex.rxjava3.internal.operators.completable.CompletableSubscribeOn;

import java.io.FileNotFoundException;
import java.util.Iterator;

import net.evvotec.sip.data.model.messaging.exceptions.FileUploadException;
import net.evvotec.sip.domain.model.messaging.attachments.AttachmentCompressException;
import net.evvotec.sip.domain.model.messaging.attachments.Slot;
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecord;
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecordError;
import net.evvotec.sip.domain.repository.messaging.IAttachmentsRepository;
import net.evvotec.sip.utils.rx.Rx3Schedulers;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;

public final class UploadAttachmentFunction implements Function {
    public final int mode;
    public final ChatInteractor interactor;
    public final UploadFileRecord record;

    public UploadAttachmentFunction(ChatInteractor chatInteractor, UploadFileRecord uploadFileRecord, int i2) {
        this.mode = i2;
        this.interactor = chatInteractor;
        this.record = uploadFileRecord;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0: {
                Boolean bool = (Boolean) obj;
                ChatInteractor chatInteractor = this.interactor;
                boolean booleanValue = bool.booleanValue();
                UploadFileRecord uploadFileRecord = this.record;
                // The incoming Boolean is stored on the record before anything else and is also
                // passed to observeDownload with the local path.
                uploadFileRecord.isMms = booleanValue;
                IAttachmentsRepository iAttachmentsRepository = chatInteractor.attachmentsRepository;
                if (iAttachmentsRepository.isUploadPending(uploadFileRecord)) {
                    String localFilePath = uploadFileRecord.localFilePath;
                    if (localFilePath == null) {
                        // A pending upload with no local path fails as an Observable error rather
                        // than a throw, so subscribers get onError with FileNotFoundException.
                        return Observable.error(new FileNotFoundException("Upload file record without file path"));
                    }
                    // Prepare the file first, then publish the record; failures mark the record as failed.
                    ChatInteractor.CompressAttachmentSubscriber compressAttachmentSubscriber = chatInteractor.new CompressAttachmentSubscriber(uploadFileRecord);
                    Flowable compression = iAttachmentsRepository.observeDownload(localFilePath, bool);
                    // Every notification from the file flow, including errors and completion,
                    // reaches CompressAttachmentSubscriber first; each item then triggers a mode-3
                    // upload of the same record, and the Completable finishes once the flow and
                    // all those uploads have finished.
                    Completable completable = compression.doOnEach(compressAttachmentSubscriber).flatMapCompletable(new UploadAttachmentFunction(chatInteractor, uploadFileRecord, 3));
                    // The record is published on uploadRecordSubject only after the upload work
                    // completes, through MessagingTaskAction mode 0.
                    Completable andThenCompletable = completable.andThen(new CompletableFromAction(new MessagingTaskAction(0, chatInteractor, uploadFileRecord)));
                    // Any error from the steps above goes to mode 4, which marks the record failed
                    // and then raises the error again; subscription happens on the IO scheduler.
                    Completable subscribeOn = new CompletableResumeNext(andThenCompletable, new UploadAttachmentFunction(chatInteractor, uploadFileRecord, 4)).subscribeOn(Rx3Schedulers.getIoScheduler());
                    // Results are observed on the IO scheduler as well, and the record is emitted
                    // once the Completable finishes; if it ends in error, no record is emitted and
                    // the error reaches the subscriber.
                    return new CompletableObserveOn(subscribeOn, Rx3Schedulers.getIoScheduler()).andThen(Observable.just(uploadFileRecord));
                }
                // With no upload pending, the record is emitted at once with only the MMS flag
                // changed.
                return Observable.just(uploadFileRecord);
            }
            case 1: {
                Slot slot = (Slot) obj;
                String downloadUrl = slot.downloadUrl.toString();
                ChatInteractor chatInteractor2 = this.interactor;
                UploadFileRecord uploadFileRecord2 = this.record;
                // The download URL is mapped to the record's current local path before
                // uploadToSlot runs, so a failed save keeps the upload from starting.
                return chatInteractor2.localFilesRepository.saveFilePath(downloadUrl, uploadFileRecord2.localFilePath).andThen(chatInteractor2.attachmentsRepository.uploadToSlot(slot, uploadFileRecord2));
            }
            case 2: {
                Throwable th2 = (Throwable) obj;
                ChatInteractor chatInteractor3 = this.interactor;
                UploadFileRecord uploadFileRecord3 = this.record;
                // A CompositeException is searched in order for the first FileUploadException,
                // whose carried record becomes the result; if there is none, the whole composite
                // is thrown again.
                if (th2 instanceof CompositeException) {
                    Iterator it = ((CompositeException) th2).getExceptions().iterator();
                    while (it.hasNext()) {
                        Throwable th3 = (Throwable) it.next();
                        if (th3 instanceof FileUploadException) {
                            return ((FileUploadException) th3).getUploadRecord();
                        }
                    }
                    throw Exceptions.propagate(th2);
                } else if (th2 instanceof AttachmentCompressException) {
                    // A compression failure yields the record marked MMS_FILE_SIZE_LIMIT instead
                    // of an error; any other throwable is rethrown by Exceptions.propagate, which
                    // wraps checked exceptions in a RuntimeException.
                    return chatInteractor3.attachmentsRepository.markUploadFailed(uploadFileRecord3, UploadFileRecordError.MMS_FILE_SIZE_LIMIT);
                } else {
                    throw Exceptions.propagate(th2);
                }
            }
            case 3:
                // The incoming value is ignored; each call uploads the same record.
                return this.interactor.attachmentsRepository.uploadFile(this.record);
            default: {
                Throwable th4 = (Throwable) obj;
                // For example, an AttachmentCompressException marks the record
                // MMS_FILE_SIZE_LIMIT, while an IOException marks it UPLOAD_FAILED.
                UploadFileRecordError uploadFileRecordError = th4 instanceof AttachmentCompressException
                        ? UploadFileRecordError.MMS_FILE_SIZE_LIMIT : UploadFileRecordError.UPLOAD_FAILED;
                IAttachmentsRepository iAttachmentsRepository2 = this.interactor.attachmentsRepository;
                // The marked record goes through uploadFile first and the original error is raised
                // after that completes, so mode 0's chain still ends in error; if uploadFile
                // itself fails, its error is raised instead.
                return iAttachmentsRepository2.uploadFile(iAttachmentsRepository2.markUploadFailed(this.record, uploadFileRecordError)).andThen(Completable.error(th4));
            }
        }
    }
}
