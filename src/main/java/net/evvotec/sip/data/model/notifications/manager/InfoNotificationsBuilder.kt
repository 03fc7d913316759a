/*
 * Builds a service-category notification on the "info" channel, with the app icon, server name
 * title, service-control text and the theme's secondary color.
 */
package net.evvotec.sip.data.model.notifications.manager

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import net.evvotec.sip.R
import net.evvotec.sip.domain.repository.notifications.IInfoNotificationsBuilder
import net.evvotec.sip.ui.component.util.ContextUtils

class InfoNotificationsBuilder(
    private val context: Context
) : IInfoNotificationsBuilder {

    override fun build(): Notification {
        // With auto-cancel off, tapping does not dismiss the notification, and local-only keeps it
        // from bridging to paired devices. The channel must already exist, or the notification is
        // not shown on Android 8 and later.
        val buildCompat = NotificationCompat.Builder(context, CHANNEL_ID_INFO)
            .setAutoCancel(false)
            .setSmallIcon(R.drawable.ic_notification)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setContentTitle(context.getString(R.string.label_server_name))
            .setContentText(context.getString(R.string.label_service_control_app))
            .setColor(ContextUtils.resolveColorAttr(context, R.attr.colorSecondary))
            .setLocalOnly(true)

        return buildCompat.build()
    }

    companion object {
        private const val CHANNEL_ID_INFO = "info"
    }
}
