/*
 * This is the function the foreground delegate is built with. It makes sure the active_call
 * channel exists, then starts the service in foreground with a built active-call notification
 * under id 9 and the ringing role.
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
internal fun NativeCallConnectionService.showDefaultNotification() {
    val notificationManager =
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // The channel is created only when it is missing; later calls skip straight to the foreground
    // start. Changing the settings below has no effect on a channel that already exists on the
    // device.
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
    getLogger()
        .logObjectDebug("Display default notification with id 9", AppFeature.User.Calls)
    // The role is passed directly as RingingCall, the same role showForegroundNotification gives
    // any id other than 2.
    startForegroundNotification(
        9,
        NotificationsMapper(this, null, null).buildActiveCallNotification(),
        ServiceRole.RingingCall
    )
}
