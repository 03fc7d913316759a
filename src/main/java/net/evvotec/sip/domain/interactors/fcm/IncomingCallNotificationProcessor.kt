/*
 * Decides whether an incoming-call push should start a call. Only when the app is in the
 * background and the push was not deprioritized does it hand the data to the softphone controller.
 * Each of the three paths logs and then reports exactly one result to the callback.
 */
package net.evvotec.sip.domain.interactors.fcm

import net.evvotec.sip.di.application.user.fcm.FcmScope
import net.evvotec.sip.domain.interactors.call.ISoftphoneController
import net.evvotec.sip.domain.model.gcm.IncomingCallFcmData
import net.evvotec.sip.domain.repository.app.IAppStateRepository
import net.evvotec.sip.gcm.FcmProcessingResult
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

@FcmScope
class IncomingCallNotificationProcessor(
    private val callController: ISoftphoneController,
    private val appStateRepository: IAppStateRepository
) : IIncomingCallNotificationProcessor {
    private val logger: ILogger by lazyLogger(AppSoftwareLevel.Domain, AppFeature.User.Calls)

    override fun processIncomingCall(
        incomingCallFcmData: IncomingCallFcmData,
        isDeprioritized: Boolean,
        processingFinishedCallback: (FcmProcessingResult) -> Unit
    ) = with(logger) {
        info("Received incoming call push: $incomingCallFcmData", null)
        // Foreground takes precedence over deprioritization: a foreground app reports
        // NO_USER_FACING_FOR_FOREGROUND_APP even if the push was also deprioritized.
        if (!appStateRepository.getVisibility().isBackground) {
            info("Ignore push about incoming call since app in a foreground state.", null)
            processingFinishedCallback(FcmProcessingResult.NO_USER_FACING_FOR_FOREGROUND_APP)
        } else {
            if (isDeprioritized) {
                info("We can not start call service, because we have deprioritization", null)
                processingFinishedCallback(FcmProcessingResult.NO_USER_FACING_DEPRIORITIZATION)
            } else {
                info("Start call service", null)
                callController.handleIncomingCallPush(incomingCallFcmData)
                // DISPLAYED is reported as soon as handleIncomingCallPush returns, without waiting
                // for the call itself.
                processingFinishedCallback(FcmProcessingResult.DISPLAYED)
            }
        }
    }
}
