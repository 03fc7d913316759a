/*
 * Pairs a platform Notification with an integer id as one value.
 */
package net.evvotec.sip.domain.model.service

import android.app.Notification

data class ForegroundServiceNotification(
    val id: Int,
    val notification: Notification
)
