/*
 * Logs an analytics event for each FCM push when it is received and again after it has been
 * processed. Both events are built by buildMessageEvent, which records the delivered and original
 * priority, whether the push was deprioritised, the notification type, and the current
 * notification and do-not-disturb settings. The processed event also adds the processing result.
 */
package net.evvotec.sip.domain.analytics

import androidx.compose.runtime.internal.StabilityInferred

import com.google.firebase.messaging.RemoteMessage
import com.daldevo.uanalytics.IAnalytics
import net.evvotec.sip.domain.analytics.ParamNames
import net.evvotec.sip.domain.analytics.ParamValues
import com.daldevo.uanalytics.event.Event
import net.evvotec.sip.domain.analytics.EventNames

import net.evvotec.sip.di.application.user.fcm.FcmScope
import net.evvotec.sip.domain.interactors.fcm.IFcmAnalyticsHelper
import net.evvotec.sip.domain.repository.notifications.INotificationsSystemSettingsRepository
import net.evvotec.sip.domain.repository.settings.ISystemSettingsRepository
import net.evvotec.sip.gcm.FcmData
import net.evvotec.sip.gcm.FcmPriority
import net.evvotec.sip.gcm.FcmProcessingResult

@FcmScope
@StabilityInferred(parameters = 0)
class FcmAnalyticsHelper(
    analytics: IAnalytics,
    val notificationsSettingsRepository: INotificationsSystemSettingsRepository,
    val systemSettingsRepository: ISystemSettingsRepository
) : AnalyticsHelper(analytics), IFcmAnalyticsHelper {

    override fun onPushReceived(fcmData: FcmData) {
        // The event carries no processing result, because it is logged before processing.
        val event = buildMessageEvent(EventNames.FCM_MESSAGE_RECEIVED, fcmData).build()
        analytics.logEvent(event)
    }

    override fun onPushProcessed(fcmData: FcmData, fcmProcessingResult: FcmProcessingResult) {
        val event = buildMessageEvent(EventNames.FCM_MESSAGE_RECEIVED_WITH_RESULT, fcmData)
            .apply { addParamObject(ParamNames.PROCESSING_RESULT, fcmProcessingResult.name) }
            .build()
        analytics.logEvent(event)
    }

    /**
     * Returns the builder unbuilt, so onPushProcessed can add more parameters before building.
     */
    fun buildMessageEvent(eventName: EventNames, fcmData: FcmData): Event.Builder {
        // Any priority other than high or normal maps to UNKNOWN.
        val priority = when (fcmData.message.priority) {
            RemoteMessage.PRIORITY_HIGH -> FcmPriority.HIGH
            RemoteMessage.PRIORITY_NORMAL -> FcmPriority.NORMAL
            else -> FcmPriority.UNKNOWN
        }
        val originalPriority = when (fcmData.message.originalPriority) {
            RemoteMessage.PRIORITY_HIGH -> FcmPriority.HIGH
            RemoteMessage.PRIORITY_NORMAL -> FcmPriority.NORMAL
            else -> FcmPriority.UNKNOWN
        }
        return Event.Builder(eventName).apply {
            addParam(
                ParamNames.PRIORITY, when (priority) {
                    FcmPriority.NORMAL -> ParamValues.NORMAL
                    FcmPriority.HIGH -> ParamValues.HIGH
                    else -> ParamValues.UNKNOWN
                }
            )
            addParam(
                ParamNames.ORIGINAL_PRIORITY, when (originalPriority) {
                    FcmPriority.NORMAL -> ParamValues.NORMAL
                    FcmPriority.HIGH -> ParamValues.HIGH
                    else -> ParamValues.UNKNOWN
                }
            )
            addParam(
                ParamNames.WAS_DEPRIORITISATION,
                if (fcmData.message.originalPriority == RemoteMessage.PRIORITY_HIGH &&
                    fcmData.message.priority == RemoteMessage.PRIORITY_NORMAL
                ) {
                    ParamValues.YES
                } else {
                    ParamValues.NO
                }
            )
            // A null notification type is replaced by an empty string, so this parameter is always
            // present.
            addParamObject(ParamNames.NOTIFICATION_TYPE, fcmData.notificationType ?: "")
            // This value comes from areNotificationsEnabled. The next one comes from
            // isNotificationPolicyAccessGranted.
            addParam(
                ParamNames.NOTIFICATIONS_ENABLED,
                if (notificationsSettingsRepository.areNotificationsEnabled()) {
                    ParamValues.YES
                } else {
                    ParamValues.NO
                }
            )
            addParam(
                ParamNames.NOTIFICATIONS_PERMISSION_GRANTED,
                if (notificationsSettingsRepository.isNotificationPolicyAccessGranted()) {
                    ParamValues.YES
                } else {
                    ParamValues.NO
                }
            )
            // Filter values are matched by their declaration order
            addParam(
                ParamNames.NOTIFICATIONS_INTERRUPTION_FILTER,
                when (notificationsSettingsRepository.interruptionFilter.ordinal) {
                    // If the filter enum is reordered, the values sent change without any error. A
                    // sixth constant would throw, and the event would not be logged.
                    0 -> ParamValues.INTERRUPTION_FILTER_UNKNOWN
                    1 -> ParamValues.INTERRUPTION_FILTER_NONE
                    2 -> ParamValues.INTERRUPTION_FILTER_ALARMS
                    3 -> ParamValues.INTERRUPTION_FILTER_PRIORITY
                    4 -> ParamValues.INTERRUPTION_FILTER_ALL
                    else -> throw NoWhenBranchMatchedException()
                }
            )
            // DND modes are matched by their declaration order
            addParam(
                ParamNames.NOTIFICATIONS_DND_MODE,
                when (systemSettingsRepository.dndMode.ordinal) {
                    // The same ordinal rule applies here: reordering dndMode's enum changes the
                    // values reported, and a sixth constant throws.
                    0 -> ParamValues.SYSTEM_DND_MODE_OFF
                    1 -> ParamValues.SYSTEM_DND_MODE_PRIORITY_ONLY
                    2 -> ParamValues.SYSTEM_DND_MODE_TOTAL_SILENCE
                    3 -> ParamValues.SYSTEM_DND_MODE_ALARMS_ONLY
                    4 -> ParamValues.SYSTEM_DND_MODE_UNKNOWN
                    else -> throw NoWhenBranchMatchedException()
                }
            )
        }
    }
}
