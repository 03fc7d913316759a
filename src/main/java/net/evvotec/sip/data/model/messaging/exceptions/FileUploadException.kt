/*
 * Exception that holds a message and the UploadFileRecord it concerns, which handlers read from
 * the uploadRecord property.
 */
package net.evvotec.sip.data.model.messaging.exceptions

import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecord

class FileUploadException(
    message: String,
    val uploadRecord: UploadFileRecord
) : Exception(message)
