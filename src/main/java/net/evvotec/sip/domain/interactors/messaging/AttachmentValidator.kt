/*
 * Decides whether a chosen attachment may be added to a chat, returning an UploadFileRecordError,
 * or null when the attachment is accepted. The duplicate check against records already picked runs
 * first. After that, MMS records go through a format check and an 800 KiB size check, while every
 * other record faces only a 100 MiB size check. The three injected dependencies are only read, so
 * validate keeps no state between calls.
 */
package net.evvotec.sip.domain.interactors.messaging

import androidx.compose.runtime.internal.StabilityInferred
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecord
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecordError
import net.evvotec.sip.domain.repository.messaging.IAttachmentsRepository
import net.evvotec.sip.domain.repository.messaging.ILocalFilesRepository
import net.evvotec.sip.utils.io.IFilesUtil

@StabilityInferred(parameters = 0)
class AttachmentValidator(
    val attachmentsRepository: IAttachmentsRepository,
    val localFilesRepository: ILocalFilesRepository,
    val filesUtil: IFilesUtil
) : IAttachmentValidator {

    override fun validate(
        existingAttachments: Collection<UploadFileRecord>,
        uploadFileRecord: UploadFileRecord,
        chatJid: String
    ): UploadFileRecordError? {
        val originalUri = uploadFileRecord.originalUri.toString()
        // A duplicate needs both the same chat jid and the same URI string, so one file attached
        // to two chats passes in each; an empty collection never reports a duplicate.
        val isDuplicate = existingAttachments.any {
            it.chatJid == chatJid &&
                it.originalUri.toString() == originalUri
        }

        if (isDuplicate) {
            return UploadFileRecordError.DUPLICATE
        }

        return if (uploadFileRecord.isMms) {
            val fileExtension = filesUtil.getFileExtension(uploadFileRecord.fileName)
            val fileSize = uploadFileRecord.fileSize

            // Such files are not checked against the MMS size limit (photos that get compressed)
            val isSizeLimitExempt = attachmentsRepository.isUploadPending(uploadFileRecord)

            when {
                // The repository's check of an extension against its supported media types
                !attachmentsRepository.isAttachmentCached(fileExtension) -> {
                    UploadFileRecordError.MMS_INVALID_FILE_FORMAT
                }
                // The comparison is strict: 819200 bytes passes and 819201 is rejected.
                !isSizeLimitExempt && fileSize > MMS_SIZE_LIMIT -> {
                    UploadFileRecordError.MMS_FILE_SIZE_LIMIT
                }
                else -> null
            }
        } else {
            // Here the limit itself fails: exactly 104857600 bytes is rejected, unlike the MMS
            // check.
            if (uploadFileRecord.fileSize >= SIZE_LIMIT) {
                UploadFileRecordError.SIZE_LIMIT
            } else {
                null
            }
        }
    }

    companion object {
        private const val SIZE_LIMIT = 100L * 1024 * 1024 // 100 Mb
        private const val MMS_SIZE_LIMIT = 800L * 1024 // 800 Kb
    }
}
