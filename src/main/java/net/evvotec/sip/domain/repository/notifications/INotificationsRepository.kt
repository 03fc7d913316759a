package net.evvotec.sip.domain.repository.notifications

import android.app.Notification
import net.evvotec.sip.domain.model.call.ActiveCallNotificationState
import net.evvotec.sip.domain.model.call.RingingCallNotificationState
import net.evvotec.sip.domain.model.gcm.VoicemailGcmData
import net.evvotec.sip.domain.model.service.ForegroundServiceNotification

/**
 * Interface for interaction with OS notification system. Includes all needed notifications.
 */
interface INotificationsRepository {

    /** Creates notification that should bring service to foreground. */
    fun createForegroundNotification(
        isBubbleExpanded: Boolean,
        states: List<ActiveCallNotificationState>
    ): ForegroundServiceNotification

    /** Creates necessary notifications for ringing call. */
    fun createRingingCallNotification(
        useHighPriority: Boolean,
        state: RingingCallNotificationState,
    ): ForegroundServiceNotification

    /**
     * Takes no parameters, so the missed-call details must come from state held by the
     * implementation.
     */
    fun showMissedCallNotification()
    /**
     * Takes only a title and text, so the id, channel and icon are decided inside the
     * implementation.
     */
    fun showNotification(title: String, text: String)
    fun cancelNotification(notificationId: Int)
    fun cancelAllNotifications()
    fun clearSipNotifications()
    fun clearVoicemailNotification()
    fun stopForeground()
    fun refreshNotifications()

    /** Shows a voicemail notification from GCM data. */
    fun showVoicemailNotification(
        gcmDataModel: VoicemailGcmData?,
        unreadCount: Int
    )

    /**
     * The result is nullable, so callers must handle the case where no Notification is built for
     * this id.
     */
    fun buildNotification(uploadsCount: Int, downloadsCount: Int): Notification?

    /** Tells the user that messaging rejected the account's credentials. */
    fun showAuthErrorNotification()
}
