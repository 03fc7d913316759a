package net.evvotec.sip.domain.interactors.notifications

import android.content.Intent

/**
 * Handles the intents that notifications send (NotificationsDataMapper builds them): one
 * NotificationData under "data" and the notification's id under "notificationId".
 */
interface INotificationsBroadcastInteractor {

    /** Whether the intent came from one of the app's notifications. */
    fun isNotificationAction(intent: Intent?): Boolean

    /** Carries out the notification's action. */
    fun handleNotificationIntent(intent: Intent)

    /** Removes the notification the intent came from. */
    fun cancelNotification(intent: Intent)
}
