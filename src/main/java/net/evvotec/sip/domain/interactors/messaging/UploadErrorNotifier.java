/*
 * Reports a failed file upload into a chat as an RxJava 1 Action0. It builds a text from the
 * chat_file_upload_fail string resource, with the file name and the slot's download URL, and hands
 * that text and the record to the messaging repository. Without a Message the text goes through
 * handleFileUpload; with one it goes through retryUpload, which also receives that message.
 */
package net.evvotec.sip.domain.interactors.messaging;

import net.evvotec.sip.R;
import net.evvotec.sip.domain.model.messaging.Message;
import net.evvotec.sip.domain.model.messaging.attachments.Slot;
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecord;

import rx.functions.Action0;

/**
 * Sends an uploaded file to the chat, with a text of the file name and its download URL.
 */
public final class UploadErrorNotifier implements Action0 {
    public final ChatInteractor interactor;
    public final UploadFileRecord record;
    public final Message message;
    public final boolean isGroupChat;
    public final String chatJid;

    public UploadErrorNotifier(ChatInteractor chatInteractor, UploadFileRecord uploadFileRecord, Message message, boolean z, String str) {
        this.interactor = chatInteractor;
        this.record = uploadFileRecord;
        this.message = message;
        this.isGroupChat = z;
        this.chatJid = str;
    }

    @Override // rx.functions.Action0
    public final void call() {
        ChatInteractor chatInteractor = this.interactor;
        UploadFileRecord uploadFileRecord = this.record;
        Message message = this.message;
        boolean z = this.isGroupChat;
        String str = this.chatJid;
        Slot slot = uploadFileRecord.slot;
        // With no slot there is no download URL for the text, so nothing is sent and the action
        // simply returns.
        if (slot != null) {
            String string = chatInteractor.context.getString(R.string.chat_file_upload_fail, uploadFileRecord.fileName, slot.downloadUrl);
            if (message == null) {
                chatInteractor.messagingRepository.handleFileUpload(z, str, string, uploadFileRecord);
            } else {
                chatInteractor.messagingRepository.retryUpload(z, str, string, uploadFileRecord, message);
            }
        }
    }
}
