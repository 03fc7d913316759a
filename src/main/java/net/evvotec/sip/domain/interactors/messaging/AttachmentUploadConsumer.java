/*
 * Consumer run over each UploadFileRecord of an outgoing message. It stamps the record with the
 * captured upload flag and sets an attachment built by the chat interactor's factory from the
 * attachment list, the record and the message id.
 */
package net.evvotec.sip.domain.interactors.messaging;

import java.util.List;
import java.util.function.Consumer;

import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecord;

public final class AttachmentUploadConsumer implements Consumer {

    public final ChatInteractor chatInteractor;
    public final Boolean uploadFlag;
    public final List attachments;
    public final String messageId;

    public AttachmentUploadConsumer(ChatInteractor chatInteractor, Boolean uploadFlag, List attachments, String messageId) {
        this.chatInteractor = chatInteractor;
        this.uploadFlag = uploadFlag;
        this.attachments = attachments;
        this.messageId = messageId;
    }

    @Override
    public final void accept(Object obj) {
        UploadFileRecord record = (UploadFileRecord) obj;
        // The flag is written before the factory call, so create receives a record that already
        // carries it.
        record.uploadFlag = this.uploadFlag;
        record.attachment = this.chatInteractor.attachmentFactory.create(this.attachments, record, this.messageId);
    }
}
