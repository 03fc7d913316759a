/*
 * Bundles what an active-call notification needs: caller details and avatar, call state,
 * conference role, and the pending intents for its content, hold, unhold and decline actions.
 */
package net.evvotec.sip.domain.model.call

import android.app.PendingIntent
import android.graphics.Bitmap

data class ActiveCallNotificationState(
    val callId: Int,
    val contactName: String?,
    val avatar: Bitmap?,
    val address: String?,
    val formattedPhoneNumber: String?,
    val cName: String?,
    val state: Int,
    val isCallInConference: Boolean,
    val isPrimaryInCallConference: Boolean,
    val contentIntent: PendingIntent?,
    val holdIntent: PendingIntent?,
    val unholdIntent: PendingIntent?,
    val declineIntent: PendingIntent?,
)
