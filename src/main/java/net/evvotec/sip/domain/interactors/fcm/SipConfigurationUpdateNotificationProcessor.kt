/*
 * Answers a SIP settings push by restarting the softphone and then reporting the visibility-based
 * no-user-facing result from the provider.
 */
package net.evvotec.sip.domain.interactors.fcm

import net.evvotec.sip.di.application.user.fcm.FcmScope
import net.evvotec.sip.domain.interactors.call.ISoftphoneController
import net.evvotec.sip.gcm.FcmProcessingResult

@FcmScope
class SipConfigurationUpdateNotificationProcessor(
    private val softphoneController: ISoftphoneController,
    private val noUserFacingResultProvider: INoUserFacingPushProcessingResultProvider
) : ISipConfigurationUpdateNotificationProcessor {
    override fun processConfigurationUpdate(processingFinishedCallback: (FcmProcessingResult) -> Unit) {
        // The callback runs only after restart returns; if restart throws, no result is reported
        // here.
        softphoneController.restart(0, true, false)
        processingFinishedCallback(noUserFacingResultProvider.getProcessingResult())
    }
}
