/*
 * Handles a SIP settings update push and reports the outcome through the callback.
 */
package net.evvotec.sip.domain.interactors.fcm

import net.evvotec.sip.gcm.FcmProcessingResult

interface ISipConfigurationUpdateNotificationProcessor {
    fun processConfigurationUpdate(processingFinishedCallback: (FcmProcessingResult) -> Unit)
}
