package net.evvotec.sip.domain.model.messaging.attachments

/**
 * Raised when an attachment cannot be compressed to fit the size limit of its message type.
 */
class AttachmentCompressException(message: String?, cause: Throwable? = null) : Exception(message, cause)
