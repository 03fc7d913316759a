/*
 * Posts and cancels Android notifications by numeric id through NotificationManagerCompat and logs
 * each call. While the user is logged out, posting is refused for every id except 1, and that
 * notification is cancelled instead.
 */
package net.evvotec.sip.data.repository.notifications

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import net.evvotec.sip.CallScapeApp
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.LoggerFactory

class NotificationManagerWrapper(context: Context) {

    private val logger: Logger = LoggerFactory.getLogger(
        AppSoftwareLevel.UI.Notification, AppFeature.Common
    )

    private val notificationManagerCompat: NotificationManagerCompat = NotificationManagerCompat.from(context)

    fun dismissNotification(id: Int) {
        logger.info(
            "Dismiss notification with id: $id", null
        )
        // A null tag is used for both cancel and notify, so an id here matches only notifications
        // posted without a tag.
        notificationManagerCompat.cancel(null, id)
    }

    fun displayNotification(id: Int, notification: Notification?) {
        // A null notification is ignored without logging.
        if (notification != null) {
            // Only notification id 1 may still be shown after logout
            if (CallScapeApp.isLoggedIn() || id == 1) {
                logger.info(
                    "Display notification with id: $id, channel: ${
                        notificationManagerCompat.notificationChannels.find { it.id == notification.channelId }?.name
                    }", null
                )
                notificationManagerCompat.notify(null, id, notification)
            } else {
                logger.e(
                    "Dismiss notification with id: $id because of logout.", null
                )
                // A refused post also cancels any notification already showing under the same id.
                dismissNotification(id)
            }
        }
    }
}
