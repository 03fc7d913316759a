/*
 * Immutable snapshot of what a ringing-call notification needs: caller display fields,
 * verification and forwarding details, hunt-group names, the AnswerState, whether incoming UI may
 * show, and three PendingIntents for content, answer and decline.
 */
package net.evvotec.sip.domain.model.call

import android.app.PendingIntent
import android.graphics.Bitmap
import net.evvotec.sip.service.AnswerState

data class RingingCallNotificationState(
    val contactName: String?,
    val avatar: Bitmap?,
    val address: String?,
    val formattedPhoneNumber: String?,
    val cName: String?,
    val isCallerVerified: Boolean,
    val answerState: AnswerState,
    val callForwardDisplayName: String?,
    val callForwardReason: String?,
    val canShowIncomingCallUi: Boolean,
    val callType: String?,
    val hgName: String?,
    val hgClientName: String?,
    val contentIntent: PendingIntent,
    val answerIntent: PendingIntent,
    val declineIntent: PendingIntent
)
