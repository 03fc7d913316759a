/*
 * Read-only contract for the system's notification state: whether notifications are enabled, the
 * interruption filter, and notification policy access.
 */
package net.evvotec.sip.domain.repository.notifications

import net.evvotec.sip.domain.model.notifications.NotificationsInterruptionFilter

interface INotificationsSystemSettingsRepository {

    fun areNotificationsEnabled(): Boolean

    val interruptionFilter: NotificationsInterruptionFilter

    fun isNotificationPolicyAccessGranted(): Boolean
}
