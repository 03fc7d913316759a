/*
 * Handles a parsed incoming-call push, given whether FCM lowered its priority, and reports the
 * outcome through the callback.
 */
package net.evvotec.sip.domain.interactors.fcm

import net.evvotec.sip.domain.model.gcm.IncomingCallFcmData
import net.evvotec.sip.gcm.FcmProcessingResult

interface IIncomingCallNotificationProcessor {
    fun processIncomingCall(
        incomingCallFcmData: IncomingCallFcmData,
        isDeprioritized: Boolean,
        processingFinishedCallback: (FcmProcessingResult) -> Unit
    )
}
