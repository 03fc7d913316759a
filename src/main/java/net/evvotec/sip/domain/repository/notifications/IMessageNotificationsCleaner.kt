/*
 * Contract for a single action that clears message notifications and returns nothing.
 */
package net.evvotec.sip.domain.repository.notifications

interface IMessageNotificationsCleaner {

    fun clearNotifications()
}
