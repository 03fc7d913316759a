/*
 * Records a missed call reported by push. It then either shows a notification for the call or,
 * under silent mode, only refreshes existing notifications, and finally refreshes the call
 * history. The callback receives DISPLAYED or DISMISSED depending on which branch ran. The
 * callback runs before refreshHistory, so the history refresh happens after the push has already
 * been reported.
 */
package net.evvotec.sip.domain.interactors.fcm

import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.repository.call.ICallHistoryRepository
import net.evvotec.sip.domain.repository.call.IRejectedCallsRepository
import net.evvotec.sip.domain.repository.notifications.INotificationsRepository
import net.evvotec.sip.domain.repository.settings.silentmode.ISilentModeRepository
import net.evvotec.sip.gcm.FcmProcessingResult
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

/**
 * Bound to UserScope, unlike the FcmScope classes in this package.
 */
@UserScope
class MissedCallNotificationsProcessor(
    private val callHistoryRepository: ICallHistoryRepository,
    private val rejectedCallsRepository: IRejectedCallsRepository,
    private val notificationsRepository: INotificationsRepository,
    private val silentModeRepository: ISilentModeRepository
) : IMissedCallNotificationsProcessor {
    private val logger: ILogger by lazyLogger(AppSoftwareLevel.Domain, AppFeature.User.Calls)

    override fun processMissedCall(
        ciscoGuid: String,
        sipCallId: String,
        fromExt: String,
        fromDn: String,
        processingFinishedCallback: (FcmProcessingResult) -> Unit
    ) {
        // The call is stored as rejected, and observers are told, before history is synced.
        rejectedCallsRepository.addRejectedCallAndNotify(ciscoGuid, sipCallId)
        callHistoryRepository.syncHistory()

        // When isMissedCallsSilenced returns true, no notification is shown and existing ones are
        // refreshed. The push is then reported as DISMISSED.
        val notificationShown = if (silentModeRepository.isMissedCallsSilenced()) {
            logger.debug(
                "missed call notification was ignored because silent mode is enabled. " +
                    "ciscoGuid: $ciscoGuid, phone: $fromExt, sipCallId: $sipCallId",
                null
            )
            notificationsRepository.refreshNotifications()
            false
        } else {
            // The notification is built only from the caller's extension and display name; the
            // call ids serve just the rejected-call record and the log line.
            notificationsRepository.showNotification(fromExt, fromDn)
            true
        }
        processingFinishedCallback(
            if (notificationShown) FcmProcessingResult.DISPLAYED else FcmProcessingResult.DISMISSED
        )
        callHistoryRepository.refreshHistory()
    }
}
