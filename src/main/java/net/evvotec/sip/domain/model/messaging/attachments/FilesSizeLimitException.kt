package net.evvotec.sip.domain.model.messaging.attachments

/** Thrown when a file picked for upload is larger than may be uploaded; its record is marked SIZE_LIMIT. */
class FilesSizeLimitException(message: String) : Exception(message)
