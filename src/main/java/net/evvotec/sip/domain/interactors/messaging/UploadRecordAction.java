/*
 * Argument-free Action0 bound to one ChatInteractor and one upload record. Both modes act on that
 * stored record rather than on any stream value.
 */
package net.evvotec.sip.domain.interactors.messaging;

import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecord;

import rx.functions.Action0;

// Mode 0 removes the local file of an upload record, other modes publish the record.
public final class UploadRecordAction implements Action0 {

    public final int mode;
    public final ChatInteractor chatInteractor;
    public final UploadFileRecord uploadFileRecord;

    @Override // rx.functions.Action0
    public final void call() {
        UploadFileRecord uploadFileRecord = this.uploadFileRecord;
        ChatInteractor chatInteractor = this.chatInteractor;
        switch (this.mode) {
            case 0:
                // The path is read when call runs, so a path set on the record after construction
                // is the one deleted.
                String localPath = uploadFileRecord.localFilePath;
                chatInteractor.localFilesRepository.deleteLocalFile(localPath);
                break;
            default:
                // Publishes the same record object, so subscribers see whatever state it holds at
                // this moment.
                chatInteractor.uploadRecordSubject.onNext(uploadFileRecord);
                break;
        }
    }

    public UploadRecordAction(ChatInteractor chatInteractor, UploadFileRecord uploadFileRecord, int i2) {
        this.mode = i2;
        this.chatInteractor = chatInteractor;
        this.uploadFileRecord = uploadFileRecord;
    }
}
