/*
 * Exception that holds a message and the MessageAttachment it concerns, which handlers read from
 * the attachment property.
 */
package net.evvotec.sip.data.model.messaging.exceptions

import net.evvotec.sip.domain.model.messaging.attachments.MessageAttachment

class FileDownloadException(
    message: String,
    val attachment: MessageAttachment
) : Exception(message)
