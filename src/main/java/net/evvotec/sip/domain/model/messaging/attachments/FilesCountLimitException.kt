package net.evvotec.sip.domain.model.messaging.attachments

/** Thrown when more files are picked for one message than may be uploaded together. */
class FilesCountLimitException(message: String) : Exception(message)
