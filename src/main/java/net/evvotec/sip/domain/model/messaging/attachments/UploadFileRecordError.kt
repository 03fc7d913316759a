package net.evvotec.sip.domain.model.messaging.attachments

/**
 * Reasons an attachment file record is rejected or fails.
 */
enum class UploadFileRecordError {
    SIZE_LIMIT,
    MMS_FILE_SIZE_LIMIT,
    MMS_INVALID_FILE_FORMAT,
    DUPLICATE,
    FILE_NOT_FOUND,
    UPLOAD_FAILED;

    companion object {
        /** Errors by the code stored for them (their ordinal). */
        @JvmField
        val errorByCode: Array<UploadFileRecordError> = values()
    }
}
