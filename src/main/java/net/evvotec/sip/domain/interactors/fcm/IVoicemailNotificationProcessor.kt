/*
 * Handles a parsed voicemail push and reports the outcome through the callback passed alongside
 * it.
 */
package net.evvotec.sip.domain.interactors.fcm

import net.evvotec.sip.domain.model.gcm.VoicemailGcmData
import net.evvotec.sip.gcm.FcmProcessingResult

interface IVoicemailNotificationProcessor {
    fun processVoicemail(
        voicemailGcmData: VoicemailGcmData,
        processingFinishedCallback: (FcmProcessingResult) -> Unit
    )
}
