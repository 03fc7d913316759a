/*
 * Contract for posting and cancelling notifications by id, with missed-call notifications handled
 * as a separate group, and for registering notification channels and channel groups.
 */
package net.evvotec.sip.data.utils.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup

interface INotificationManager {

    fun display(id: Int, notification: Notification)

    fun displayMissedCall(id: Int, notification: Notification)

    fun dismiss(id: Int)

    fun dismissAll()

    fun dismissMissedCalls()

    fun isActive(id: String): Boolean

    fun hasChannel(id: String): Boolean

    fun updateChannels(channels: ArrayList<NotificationChannel>, channelGroups: ArrayList<NotificationChannelGroup>)
}
