package net.evvotec.sip.domain.interactors.messaging

import net.evvotec.sip.domain.model.messaging.attachments.MessageAttachment
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecord

/**
 * The attachment a picked file stands for in its message: the record's name, type, size and load
 * status, under the slot's download URL once one is granted and the record's own id before that.
 */
class MessageAttachmentFactory {
    fun create(heldRecords: List<*>, record: UploadFileRecord, chatJid: String): MessageAttachment =
        MessageAttachment(
            record.fileName,
            record.mimeType,
            record.fileSize,
            record.uploadedUrl ?: record.uploadId,
            record.loadFileStatus,
            record.mediaContentInfo?.width ?: 0,
            record.mediaContentInfo?.height ?: 0
        )
}
