/*
 * Checks one upload record against records already using space and an auth token, returning an
 * UploadFileRecordError or null.
 */
package net.evvotec.sip.domain.interactors.messaging

import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecord
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecordError

interface IAttachmentValidator {

    fun validate(
        usedSpace: Collection<UploadFileRecord>,
        fileRecord: UploadFileRecord,
        authToken: String
    ): UploadFileRecordError?
}
