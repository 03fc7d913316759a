/*
 * This extension is given to this service's foreground delegate. It creates the active_call
 * channel if the system does not have it yet, then starts foreground with the built active-call
 * notification, id 9 and the ringing role.
 */
package net.evvotec.sip.service.call

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import net.evvotec.sip.R
import net.evvotec.sip.data.model.notifications.manager.NotificationsMapper
import net.evvotec.sip.service.ServiceRole
import net.evvotec.sipdata.utils.log.AppFeature

// Creates the call notification channel if missing and puts the service in foreground with a default notification
internal fun SimpleCallConnectionService.showDefaultNotification() {
    val notificationManager =
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // The lookup makes repeated calls cheap and idempotent. Once created, the channel keeps its
    // original settings even if this code changes.
    if (notificationManager.getNotificationChannel("active_call") == null) {
        val channel = NotificationChannel(
            "active_call",
            getString(R.string.notification_channel_call_name),
            NotificationManager.IMPORTANCE_MIN
        ).apply {
            enableLights(true)
            lightColor = Color.GREEN
            enableVibration(false)
            setSound(null, null)
            setShowBadge(false)
        }
        notificationManager.createNotificationChannel(channel)
    }
    logger.value.logObjectDebug(
        "Display default notification with id 9",
        AppFeature.User.Calls
    )
    // Id 9 stays distinct from the active-call id 2, and the role is fixed as RingingCall,
    // matching what showForegroundNotification picks for ids other than 2.
    startForegroundNotification(
        9,
        NotificationsMapper(this, null, null).buildActiveCallNotification(),
        ServiceRole.RingingCall
    )
}
