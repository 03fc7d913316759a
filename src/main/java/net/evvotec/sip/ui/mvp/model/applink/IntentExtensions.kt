/*
 * Turns an incoming Intent into an AppLink. A deep-link URI in the intent data is tried first. If
 * it yields nothing, the notification payload is tried next: above TIRAMISU it comes from
 * AndroidCompat, and on older versions from the "data" parcelable extra. The payload's action then
 * picks the link. The result is null when neither source gives a recognised link.
 */
package net.evvotec.sip.ui.mvp.model.applink

import android.content.Intent
import android.net.Uri
import android.os.Build
import compat.AndroidCompat
import net.evvotec.sip.data.model.notifications.manager.getPhoneNumber
import net.evvotec.sip.domain.model.notifications.NotificationAction
import net.evvotec.sip.domain.model.notifications.NotificationData

fun Intent.toAppLink(): AppLink? {
    val data: Uri? = data
    // A deep link in the intent data takes precedence over a notification payload
    if (data != null) {
        // Host "dial" needs only a number. Host "v2" is dispatched by path. Any other host gives
        // null.
        val uriLink: AppLink? = when (data.host) {
            "dial" -> data.getQueryParameter("number")?.let { AppLink.Call.New(it) }
            "v2" -> when (data.path) {
                "/check-installed" -> data.getQueryParameter("successLink")
                    ?.let { AppLink.CheckInstalled(Uri.parse(it)) }
                "/dial" -> {
                    val successLink = data.getQueryParameter("successLink")?.let { Uri.parse(it) }
                    val backLink = data.getQueryParameter("backLink")?.let { Uri.parse(it) }
                    val errorLink = data.getQueryParameter("errorLink")?.let { Uri.parse(it) }
                    val number = data.getQueryParameter("number")
                    val userId = data.getQueryParameter("userId")
                    // All five query parameters are required. For example, a /dial link without
                    // backLink gives null here and falls through to the notification payload.
                    if (successLink != null && errorLink != null && number != null && userId != null
                        && backLink != null
                    ) {
                        AppLink.Call.NewWithReturn(number, successLink, backLink, errorLink, userId)
                    } else {
                        null
                    }
                }
                else -> null
            }
            else -> null
        }
        // A URI that matched nothing does not end the lookup, because the same intent may still
        // carry a notification payload.
        if (uriLink != null) {
            return uriLink
        }
    }
    val notificationData: NotificationData? =
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) AndroidCompat.getNotificationData(
            this
        ) else getParcelableExtra<NotificationData>("data")
    // A missing payload or a missing action both end the lookup with null.
    val action: NotificationAction = notificationData?.action ?: return null
    return when (action) {
        NotificationAction.MISSED_CALL -> notificationData.getPhoneNumber()
            ?.let { AppLink.Call.BackByMissed(it) }
        NotificationAction.CALL_BACK_ON_MESSAGE -> notificationData.getPhoneNumber()
            ?.let { AppLink.Call.BackByMessage(it) }
        NotificationAction.CALL_BACK_ON_VOICEMAIL -> notificationData.getPhoneNumber()
            ?.let { AppLink.Call.BackByVoiceEmail(it) }
        NotificationAction.OPEN_VOICE_EMAILS -> AppLink.VoiceEmails
        NotificationAction.OPEN_CALL_HISTORY -> AppLink.CallHistory
        NotificationAction.OPEN_MESSAGES -> AppLink.Messages
        // A conversation opens the chat by its "chat_jid" extra when present, else an SMS chat by
        // phone number, else null.
        NotificationAction.OPEN_CONVERSATION -> notificationData.extras.getString("chat_jid")?.let {
            AppLink.Chat.Jid(
                it
            )
        } ?: notificationData.getPhoneNumber()?.let {
            AppLink.Chat.Sms(
                it
            )
        }
        else -> null
    }
}
