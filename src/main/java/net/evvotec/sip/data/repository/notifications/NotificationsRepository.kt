/*
 * Builds Android notifications with NotificationCompat and shows or dismisses them through
 * INotificationManager, under fixed ids from the companion object. The two call notifications are
 * only built and returned with their id, for the call service to show in the foreground.
 * Missed-call, voicemail and auth-error notifications are posted here through
 * buildInfoNotification, on the info channel and auto-cancelled on tap. Posting again under the
 * same id replaces the earlier notification, which keeps counts and call state current. tapIntent
 * depends on the mapper's optional notificationsDataMapper, so without it those notifications get
 * no tap intent.
 */
package net.evvotec.sip.data.repository.notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.telecom.Connection
import androidx.core.app.NotificationCompat
import net.evvotec.sip.R
import net.evvotec.sip.data.model.notifications.manager.NotificationsMapper
import net.evvotec.sip.data.utils.notifications.INotificationManager
import net.evvotec.sip.domain.model.call.ActiveCallNotificationState
import net.evvotec.sip.domain.model.call.RingingCallNotificationState
import net.evvotec.sip.domain.model.gcm.VoicemailGcmData
import net.evvotec.sip.domain.model.notifications.NotificationAction
import net.evvotec.sip.domain.model.notifications.NotificationActionType
import net.evvotec.sip.domain.model.notifications.NotificationData
import net.evvotec.sip.domain.model.service.ForegroundServiceNotification
import net.evvotec.sip.domain.repository.notifications.INotificationsRepository

/**
 * Builds and posts the call, missed-call, voicemail and file-transfer notifications. The call
 * notifications are returned for the call services to show in the foreground.
 */
internal class NotificationsRepository(
    private val context: Context,
    private val notificationsMapper: NotificationsMapper,
    private val notificationManager: INotificationManager
) : INotificationsRepository {

    /**
     * One entry per active call; the first call's actions go on the notification. With no calls the
     * plain service notification is used. An expanded in-app bubble shows the calls already, so the
     * notification is then posted at minimum priority.
     */
    override fun createForegroundNotification(
        isBubbleExpanded: Boolean,
        states: List<ActiveCallNotificationState>
    ): ForegroundServiceNotification {
        // With no calls, the mapper's generic active-call notification is returned under the same
        // id, so the foreground notification is replaced rather than removed.
        val state = states.firstOrNull()
            ?: return ForegroundServiceNotification(ID_ACTIVE_CALL, notificationsMapper.buildActiveCallNotification())
        // Only STATE_HOLDING counts as held. Every other Connection state shows the active text
        // and a hold action.
        val isHeld = state.state == Connection.STATE_HOLDING
        // FOREGROUND_SERVICE_IMMEDIATE asks for the notification to appear without the system's
        // foreground-service delay. setOnlyAlertOnce keeps repeated updates from sounding again.
        val builder = NotificationCompat.Builder(context, "active_call")
            .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
            .setSmallIcon(R.drawable.ic_notification)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setPriority(if (isBubbleExpanded) NotificationCompat.PRIORITY_MIN else NotificationCompat.PRIORITY_DEFAULT)
            .setContentTitle(state.displayName())
            .setContentText(
                context.getString(if (isHeld) R.string.notification_call_on_hold else R.string.call_active)
            )
            .setLargeIcon(state.avatar)
            .setContentIntent(state.contentIntent)
        // The first action toggles, resume for a held call and hold otherwise, so with decline
        // there are always exactly two actions.
        if (isHeld) {
            builder.addAction(0, context.getString(R.string.notification_call_resume), state.unholdIntent)
        } else {
            builder.addAction(0, context.getString(R.string.notification_call_hold), state.holdIntent)
        }
        builder.addAction(0, context.getString(R.string.notification_call_decline), state.declineIntent)
        // A single call gets no sub text. Three calls, for example, give the plural form filled
        // with 3.
        if (states.size > 1) {
            builder.setSubText(context.resources.getQuantityString(R.plurals.notification_calls_count, states.size, states.size))
        }
        return ForegroundServiceNotification(ID_ACTIVE_CALL, builder.build())
    }

    /**
     * useHighPriority picks the heads-up channel; a call that may not show the incoming-call screen
     * gets no full-screen intent.
     */
    override fun createRingingCallNotification(
        useHighPriority: Boolean,
        state: RingingCallNotificationState,
    ): ForegroundServiceNotification {
        // High priority uses the incoming_call channel with PRIORITY_MAX. Otherwise the ringing
        // call shares the active_call channel at default priority. On Android 8 and later, the
        // channel's importance rather than setPriority decides heads-up display.
        val builder = NotificationCompat.Builder(context, if (useHighPriority) "incoming_call" else "active_call")
            .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
            .setSmallIcon(R.drawable.ic_notification)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setPriority(if (useHighPriority) NotificationCompat.PRIORITY_MAX else NotificationCompat.PRIORITY_DEFAULT)
            .setOngoing(true)
            .setContentTitle(state.contactName ?: state.cName ?: state.formattedPhoneNumber ?: state.address)
            .setContentText(state.callForwardDisplayName ?: context.getString(R.string.notification_incoming_call))
            .setLargeIcon(state.avatar)
            .setContentIntent(state.contentIntent)
            .addAction(0, context.getString(R.string.notification_call_decline), state.declineIntent)
            .addAction(0, context.getString(R.string.answer), state.answerIntent)
        // The full-screen intent reuses the content intent, and true marks it high priority.
        if (state.canShowIncomingCallUi) {
            builder.setFullScreenIntent(state.contentIntent, true)
        }
        return ForegroundServiceNotification(ID_RINGING_CALL, builder.build())
    }

    /**
     * No text and no tap intent. It shares ID_MISSED_CALL with showNotification, so each replaces
     * the other.
     */
    override fun showMissedCallNotification() {
        notificationManager.displayMissedCall(
            ID_MISSED_CALL,
            buildInfoNotification(context.getString(R.string.notification_missed_call_title), null)
        )
    }

    /**
     * A missed call reported by push: the caller's number and name.
     */
    override fun showNotification(title: String, text: String) {
        // Tapping opens the call history, and the notification is cancelled on tap.
        notificationManager.displayMissedCall(
            ID_MISSED_CALL,
            buildInfoNotification(title, text, tapIntent(NotificationAction.OPEN_CALL_HISTORY, ID_MISSED_CALL))
        )
    }

    override fun cancelNotification(notificationId: Int) {
        notificationManager.dismiss(notificationId)
    }

    override fun cancelAllNotifications() {
        notificationManager.dismissAll()
    }

    /**
     * Removes both call notifications; missed-call, voicemail and auth-error notifications stay.
     */
    override fun clearSipNotifications() {
        notificationManager.dismiss(ID_ACTIVE_CALL)
        notificationManager.dismiss(ID_RINGING_CALL)
    }

    override fun clearVoicemailNotification() {
        notificationManager.dismiss(ID_VOICEMAIL)
    }

    override fun stopForeground() {
        // Only the active-call id is dismissed; a ringing notification stays.
        notificationManager.dismiss(ID_ACTIVE_CALL)
    }

    /**
     * Missed calls that were not shown (silent mode) leave no stale missed-call notifications.
     */
    override fun refreshNotifications() {
        // Clears missed-call notifications as a group through the notification manager.
        notificationManager.dismissMissedCalls()
    }

    /**
     * A null payload shows only the unread count.
     */
    override fun showVoicemailNotification(gcmDataModel: VoicemailGcmData?, unreadCount: Int) {
        // unreadCount both picks the plural form and fills it in, e.g. 1 gives the singular text.
        val text = context.resources.getQuantityString(R.plurals.notification_voicemail_unread, unreadCount, unreadCount)
        // Prefers the sender's name, then the sender; a null payload goes straight to the generic
        // voicemail title.
        val title = gcmDataModel?.let { it.senderName ?: it.sender } ?: context.getString(R.string.notification_voicemail_title)
        notificationManager.display(
            ID_VOICEMAIL,
            buildInfoNotification(title, text, tapIntent(NotificationAction.OPEN_VOICE_EMAILS, ID_VOICEMAIL))
        )
    }

    /**
     * Null when no transfer is running, so the caller leaves the foreground.
     */
    override fun buildNotification(uploadsCount: Int, downloadsCount: Int): Notification? {
        // Either count above zero is enough, e.g. 0 uploads and 2 downloads still build a
        // notification.
        if (uploadsCount <= 0 && downloadsCount <= 0) return null
        // Progress max 0 with indeterminate true shows a running bar, since only counts are known
        // here.
        return NotificationCompat.Builder(context, "attachments")
            .setSmallIcon(R.drawable.ic_notification)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setProgress(0, 0, true)
            .setContentTitle(context.getString(R.string.notification_transfers_title))
            .setContentText(context.getString(R.string.notification_transfers_text, uploadsCount, downloadsCount))
            .build()
    }

    /**
     * Shares the info builder but gets no tap intent, so a tap only dismisses it.
     */
    override fun showAuthErrorNotification() {
        notificationManager.display(
            ID_MESSAGING_AUTH_ERROR,
            buildInfoNotification(
                context.getString(R.string.main_section_messaging),
                context.getString(R.string.error_invalid_credentials)
            )
        )
    }

    /**
     * A null text leaves the text line empty. With a null intent, a tap only dismisses the
     * notification because it is auto-cancelled.
     */
    private fun buildInfoNotification(title: String, text: String?, contentIntent: PendingIntent? = null): Notification =
        NotificationCompat.Builder(context, "info")
            .setSmallIcon(R.drawable.ic_notification)
            .setAutoCancel(true)
            .setContentTitle(title)
            .setContentText(text)
            .setContentIntent(contentIntent)
            .build()

    /**
     * A tap opens the main screen on the notification's tab.
     */
    private fun tapIntent(action: NotificationAction, notificationId: Int): PendingIntent? =
        notificationsMapper.notificationsDataMapper?.createPendingIntent(
            NotificationData(NotificationActionType.NOTIFICATION, action),
            notificationId,
            true
        )

    /**
     * Same fallback chain as the ringing-call title: contact name, then cName, then formatted
     * number, then raw address.
     */
    private fun ActiveCallNotificationState.displayName(): String? =
        contactName ?: cName ?: formattedPhoneNumber ?: address

    /**
     * Posting under an id replaces whatever is shown under it, so these values must stay distinct.
     * The active and ringing ids are also what the call service uses for its foreground
     * notifications.
     */
    private companion object {
        const val ID_ACTIVE_CALL = 2
        const val ID_RINGING_CALL = 3
        const val ID_MISSED_CALL = 4
        const val ID_VOICEMAIL = 5
        const val ID_MESSAGING_AUTH_ERROR = 6
    }
}
