/*
 * Handles the steps of refreshing a chat attachment's local file. One class serves as an RxJava 3
 * error consumer and as an RxJava 1 mapping function whose branch is picked by mode. Mode 1 asks
 * the local files repository about the slot's download URL and passes the answer to a mode-2
 * instance, which may point the record at another local path and delete the old file before the
 * record is emitted again. The remaining paths log an error. They then either mark the record's
 * load status as failed and publish it, or tag it FILE_NOT_FOUND and update the chat title. The
 * record is changed in place, so later steps see the new fields.
 */
package net.evvotec.sip.domain.interactors.messaging;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Optional;

import net.evvotec.sip.domain.model.messaging.attachments.LoadFileStatus;
import net.evvotec.sip.domain.model.messaging.attachments.Slot;
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecord;
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecordError;
import net.evvotec.sip.utils.extensions.RxExtensions;
import net.evvotec.sipdata.utils.TextUtil;

import rx.Completable;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousSingle;

public final class AttachmentFileLoader implements Consumer, Func1 {
    /**
     * Picks the branch of call: 1 and 2 as below, any other value the not-found handling; accept
     * ignores it.
     */
    public final int mode;
    public final ChatInteractor interactor;
    public final UploadFileRecord record;

    public AttachmentFileLoader(ChatInteractor chatInteractor, UploadFileRecord uploadFileRecord, int i2) {
        this.mode = i2;
        this.interactor = chatInteractor;
        this.record = uploadFileRecord;
    }

    /**
     * Error handler: logs the throwable, sets the load state to LOAD_ERROR and pushes the same
     * record to uploadRecordSubject so its observers get the changed status.
     */
    @Override // io.reactivex.rxjava3.functions.Consumer
    public void accept(Object obj) {
        ChatInteractor chatInteractor = this.interactor;
        UploadFileRecord uploadFileRecord = this.record;
        Throwable th2 = (Throwable) obj;
        chatInteractor.logger.error(th2, null);
        uploadFileRecord.loadFileStatus.setState(LoadFileStatus.State.LOAD_ERROR);
        chatInteractor.uploadRecordSubject.onNext(uploadFileRecord);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        switch (this.mode) {
            case 1: {
                UploadFileRecord uploadFileRecord = (UploadFileRecord) obj;
                ChatInteractor chatInteractor = this.interactor;
                Slot slot = this.record.slot;
                // A null slot sends a null key to the repository. The answer goes to a mode-2
                // loader built around the record passed to this call, not this.record, and once
                // that Completable finishes the record is emitted as a Single.
                return RxExtensions.toRxJava1Single(chatInteractor.localFilesRepository.getFileSize(slot == null ? null : slot.downloadUrl.toString())).flatMapCompletable(new AttachmentFileLoader(chatInteractor, uploadFileRecord, 2)).andThen(ScalarSynchronousSingle.create(uploadFileRecord));
            }
            case 2: {
                // An empty Optional becomes null, which leaves the record as it was.
                String str = (String) ((Optional) obj).orElse(null);
                UploadFileRecord uploadFileRecord2 = this.record;
                String localFilePath = uploadFileRecord2.localFilePath;
                // Switch to the known local copy and drop the previous file.
                if (str != null && !TextUtil.contentEquals(str, localFilePath)) {
                    // For example, if the record holds path A and the repository reports B, the
                    // record now holds B and A is removed; if TextUtil.contentEquals finds them
                    // equal, nothing changes.
                    uploadFileRecord2.localFilePath = str;
                    this.interactor.localFilesRepository.removeFile(localFilePath);
                }
                // This branch always completes, so mode 1 goes on to emit the record whether or
                // not the path changed.
                return Completable.complete();
            }
            default: {
                Throwable th2 = (Throwable) obj;
                ChatInteractor chatInteractor2 = this.interactor;
                UploadFileRecord uploadFileRecord3 = this.record;
                chatInteractor2.logger.error(th2, null);
                uploadFileRecord3.error = UploadFileRecordError.FILE_NOT_FOUND;
                // The title update takes the record's chat jid and its original URI string; after
                // it completes, UploadRecordAction mode 1 runs and the record is emitted, so the
                // stream ends with a value rather than the error.
                return chatInteractor2.updateChatTitle(uploadFileRecord3.chatJid, uploadFileRecord3.originalUri.toString()).doOnCompleted(new UploadRecordAction(chatInteractor2, uploadFileRecord3, 1)).andThen(ScalarSynchronousSingle.create(uploadFileRecord3));
            }
        }
    }
}
