/*
 * Receives the four messaging push kinds after the interactor has parsed them: incoming messages,
 * outgoing messages, updates to an existing message, and displayed markers. Each method gets the
 * parsed data plus the callback that reports the push's processing result.
 */
package net.evvotec.sip.domain.interactors.fcm

import net.evvotec.sip.domain.model.gcm.MessageGcmData
import net.evvotec.sip.domain.model.gcm.MessageStatusGcmData
import net.evvotec.sip.domain.model.gcm.MessageUpdateGcmData
import net.evvotec.sip.gcm.FcmProcessingResult

interface IMessagingNotificationsProcessor {
    fun processMessageUpdate(
        messageUpdateGcmData: MessageUpdateGcmData,
        processingFinishedCallback: (FcmProcessingResult) -> Unit
    )

    fun processMessageStatus(
        messageStatusGcmData: MessageStatusGcmData,
        processingFinishedCallback: (FcmProcessingResult) -> Unit
    )

    fun processOutgoingMessage(
        messageGcmData: MessageGcmData,
        processingFinishedCallback: (FcmProcessingResult) -> Unit
    )

    fun processIncomingMessage(
        messageGcmData: MessageGcmData,
        processingFinishedCallback: (FcmProcessingResult) -> Unit
    )
}
