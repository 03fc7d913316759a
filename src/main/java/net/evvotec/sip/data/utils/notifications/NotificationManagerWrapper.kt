/*
 * Wraps NotificationManagerCompat to post, cancel and query notifications with logging. Both
 * display methods go through showNotification. While the app reports no login, showNotification
 * suppresses every id except 1. Otherwise it looks up the channel for the log line and posts under
 * a tag. Missed-call notifications share the "missed_call" tag, which dismissMissedCalls matches
 * against the currently active notifications so that it cancels only those.
 */
package net.evvotec.sip.data.utils.notifications

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import androidx.core.app.NotificationManagerCompat
import net.evvotec.sip.CallScapeApp
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.LoggerFactory

class NotificationManagerWrapper(
    private val notificationManager: NotificationManagerCompat
) : INotificationManager {

    private val logger: Logger = LoggerFactory.getLogger(AppSoftwareLevel.UI.Notification, AppFeature.Common)

    override fun display(id: Int, notification: Notification) {
        showNotification(
            tag = null,
            id = id,
            notification = notification
        )
    }

    override fun displayMissedCall(id: Int, notification: Notification) {
        // The platform identifies a posted notification by tag and id together, so a missed call
        // and an untagged notification with the same id do not replace each other.
        showNotification(
            tag = "missed_call",
            id = id,
            notification = notification
        )
    }

    override fun dismiss(id: Int) {
        logger.info("Dismiss notification with id: $id", null)
        // Cancels only the notification posted with a null tag. One shown through
        // displayMissedCall under this id stays until dismissMissedCalls or dismissAll.
        notificationManager.cancel(null, id)
    }

    override fun dismissAll() {
        logger.info("Dismiss all notifications.", null)
        notificationManager.cancelAll()
    }

    override fun dismissMissedCalls() {
        logger.info("Dismiss notifications with tag: missed_call", null)
        // Reads the currently posted notifications and cancels each one tagged "missed_call",
        // leaving untagged notifications with the same id in place.
        notificationManager.activeNotifications.forEach { statusBarNotification ->
            if (statusBarNotification.tag == "missed_call") {
                notificationManager.cancel("missed_call", statusBarNotification.id)
            }
        }
    }

    override fun isActive(id: String): Boolean {
        return notificationManager.getNotificationChannel(id) != null
    }

    override fun hasChannel(id: String): Boolean {
        return notificationManager.getNotificationChannelGroup(id) != null
    }

    override fun updateChannels(
        channels: ArrayList<NotificationChannel>,
        channelGroups: ArrayList<NotificationChannelGroup>
    ) {
        notificationManager.createNotificationChannels(channels)
        notificationManager.createNotificationChannelGroups(channelGroups)
    }

    @SuppressLint("MissingPermission")
    private fun showNotification(tag: String?, id: Int, notification: Notification) {
        // Notifications other than id 1 are only shown while logged in
        if (CallScapeApp.isLoggedIn().not() && id != 1) {
            logger.warning("Dismiss notification with id: $id because of logout.", null)
            // Cancels an untagged notification already shown under this id, so that after logout
            // it does not stay visible.
            dismiss(id)
            return
        }
        // The channel is looked up only for the log line. It is null when the notification's
        // channel id is not registered, and posting still goes ahead.
        val channel = notificationManager.notificationChannels.firstOrNull {
            it.id == notification.channelId
        }
        logger.info("Display notification with id: $id, channel: ${channel?.name}", null)
        // A SecurityException from notify, such as when notification permission is not granted, is
        // logged with the id and tag instead of reaching the caller.
        try {
            notificationManager.notify(
                tag,
                id,
                notification
            )
        } catch (e: SecurityException) {
            logger.error(
                e,
                "Display notification failed with SecurityException, id:$id, tag:$tag",
                null
            )
        }
    }
}
