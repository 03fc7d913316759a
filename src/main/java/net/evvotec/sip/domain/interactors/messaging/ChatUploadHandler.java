package net.evvotec.sip.domain.interactors.messaging;

import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecord;
import net.evvotec.sip.utils.extensions.RxExtensions;

import rx.functions.Action1;
import rx.functions.Func1;

// Parses a picked file into an upload record and passes the result on for compression.
public final class ChatUploadHandler implements Func1 {

    public final ChatInteractor chatInteractor;
    public final String chatJid;
    public final int requestCode;

    /**
     * Action form: logs the parsed record for this chat and request code, then hands it to
     * compression for the same chat.
     */
    // The action form, passed where an rx Action1 is taken (as a method reference).
    public final void c(Object obj) {
        ChatInteractor chatInteractor = this.chatInteractor;
        UploadFileRecord uploadFileRecord = (UploadFileRecord) obj;
        chatInteractor.logger.d("[chatJid:" + this.chatJid + ", request code: " + this.requestCode + "\nAfter parsing: uploadFileRecord:" + uploadFileRecord + "]", null);
        chatInteractor.uploadFile(this.chatJid, uploadFileRecord);
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        ChatInteractor chatInteractor = this.chatInteractor;
        UploadFileRecord uploadFileRecord = (UploadFileRecord) obj;
        // Function form: parses the picked record on the applied schedulers and wraps the result
        // with AttachmentFileLoader modes 1 (stored path) and 3 (file missing on error). A new
        // handler with the same chat and request code then receives the parsed record through its action form.
        return RxExtensions.toRxJava1Single(RxExtensions.applySchedulers(chatInteractor.localFilesRepository.readUploadFile(uploadFileRecord)))
                .flatMap(new AttachmentFileLoader(chatInteractor, uploadFileRecord, 1))
                .onErrorResumeNext(new AttachmentFileLoader(chatInteractor, uploadFileRecord, 3))
                .doOnSuccess(new ChatUploadHandler(chatInteractor, this.chatJid, this.requestCode)::c);
    }

    public ChatUploadHandler(ChatInteractor chatInteractor, String str, int i2) {
        this.chatInteractor = chatInteractor;
        this.chatJid = str;
        this.requestCode = i2;
    }
}
