/*
 * Builds call-related notifications and their parts. It has an action helper that attaches an
 * immutable PendingIntent from NotificationsDataMapper. It also builds the text for a call running
 * on another device, and the foreground notification for an active call.
 */
package net.evvotec.sip.data.model.notifications.manager

import android.app.Notification
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import net.evvotec.sip.R
import net.evvotec.sip.domain.model.call.CallForwardingMapper
import net.evvotec.sip.domain.model.notifications.NotificationData
import net.evvotec.sip.domain.model.settings.callerid.CallerIdGroups
import net.evvotec.sip.ui.component.util.ContextUtils
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.LoggerFactory

internal class NotificationsMapper(
    val context: Context,
    val notificationsDataMapper: NotificationsDataMapper?,
    val callForwardingMapper: CallForwardingMapper?
) {

    private val logger: Logger = LoggerFactory.createLogger(AppSoftwareLevel.Repository, AppFeature.Common)

    /**
     * Resolves the title string and asks NotificationsDataMapper for an immutable PendingIntent.
     * notificationsDataMapper must be non-null here, or the !! throws a NullPointerException.
     */
    private fun NotificationCompat.Builder.addAction(
        @DrawableRes icon: Int,
        @StringRes title: Int,
        notificationData: NotificationData,
        notificationId: Int
    ) {
        addAction(
            icon,
            context.getString(title),
            notificationsDataMapper!!.createPendingIntent(
                notificationData,
                notificationId,
                true
            )
        )
    }

    /**
     * Both texts start from the caller label from CallerIdGroups.resolveAnonymousName. When
     * displayName is null or empty, only that label is formatted; otherwise the display name is
     * passed as a second format argument.
     */
    private fun getNotificationText(displayName: String?, numberOrSipPhoneNumber: String?): String {
        if (displayName.isNullOrEmpty()) {
            return context.getString(
                R.string.push_ongoing_call_on_another_device_content_format_title,
                CallerIdGroups.resolveAnonymousName(context, numberOrSipPhoneNumber)
            )
        } else {
            return context.getString(
                R.string.push_ongoing_call_on_another_device_content_caller_id_format_title,
                CallerIdGroups.resolveAnonymousName(context, numberOrSipPhoneNumber),
                displayName
            )
        }
    }

    /**
     * Uses the "active_call" channel, which must already exist. FOREGROUND_SERVICE_IMMEDIATE shows
     * the notification without the platform's foreground-service delay, and only-alert-once keeps
     * repeated updates silent.
     */
    fun buildActiveCallNotification(): Notification {
        val buildCompat = NotificationCompat.Builder(context, "active_call")
            .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
            .setAutoCancel(false)
            .setSmallIcon(R.drawable.ic_notification)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setContentTitle(context.getString(R.string.label_server_name))
            .setContentText(context.getString(R.string.label_service_control_call))
            .setColor(ContextUtils.resolveColorAttr(context, android.R.attr.colorAccent))
            .setOnlyAlertOnce(true)
            .setLocalOnly(true)

        return buildCompat.build()
    }
}
