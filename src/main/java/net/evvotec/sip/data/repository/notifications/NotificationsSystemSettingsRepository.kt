/*
 * Reports the device's notification settings to the domain layer: whether posting is permitted,
 * the current do-not-disturb interruption filter mapped to the app's own enum, and the
 * notification manager's enabled check. No state is kept, so each call reads the platform afresh.
 */
package net.evvotec.sip.data.repository.notifications

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import net.evvotec.sip.domain.model.notifications.NotificationsInterruptionFilter
import net.evvotec.sip.domain.repository.notifications.INotificationsSystemSettingsRepository
import net.evvotec.sip.utils.permissions.PermissionsManager

class NotificationsSystemSettingsRepository(
    private val context: Context,
    private val notificationManager: NotificationManagerCompat,
    private val permissionsManager: PermissionsManager
) : INotificationsSystemSettingsRepository {

    /**
     * Below Android 13 this returns true without asking the system, even if the user turned
     * notifications off.
     */
    override fun areNotificationsEnabled(): Boolean {
        // The runtime notification permission exists only since Android 13
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionsManager.isPermissionGranted(context, Manifest.permission.POST_NOTIFICATIONS)
        } else {
            true
        }
    }

    /**
     * Any value outside the five known constants also maps to UNKNOWN.
     */
    override val interruptionFilter: NotificationsInterruptionFilter
        get() = when (notificationManager.currentInterruptionFilter) {
            NotificationManager.INTERRUPTION_FILTER_ALARMS -> NotificationsInterruptionFilter.ALARMS
            NotificationManager.INTERRUPTION_FILTER_ALL -> NotificationsInterruptionFilter.ALL
            NotificationManager.INTERRUPTION_FILTER_NONE -> NotificationsInterruptionFilter.NONE
            NotificationManager.INTERRUPTION_FILTER_PRIORITY -> NotificationsInterruptionFilter.PRIORITY
            NotificationManager.INTERRUPTION_FILTER_UNKNOWN -> NotificationsInterruptionFilter.UNKNOWN
            else -> NotificationsInterruptionFilter.UNKNOWN
        }

    override fun isNotificationPolicyAccessGranted(): Boolean {
        return notificationManager.areNotificationsEnabled()
    }
}
