/*
 * Turns domain NotificationData into Intents and PendingIntents for notification taps and buttons.
 * createPendingIntent picks a target by action. It may send a broadcast to
 * NotificationBroadcastReceiver, or open MainActivity with the data. For call, voicemail and
 * message-send actions with a valid number, it instead opens MainActivity with ACTION_CALL and a
 * start screen. Every PendingIntent takes its request code from one process-wide counter, so a
 * newer notification does not cancel or overwrite an earlier one's extras despite
 * FLAG_CANCEL_CURRENT.
 */
package net.evvotec.sip.data.model.notifications.manager

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import net.evvotec.sip.broadcast.NotificationBroadcastReceiver
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.notifications.NotificationAction
import net.evvotec.sip.domain.model.notifications.NotificationData
import net.evvotec.sip.ui.MainActivity
import net.evvotec.sipdata.utils.phone.PhoneUtils
import java.util.concurrent.atomic.AtomicInteger

@UserScope
open class NotificationsDataMapper(
    val context: Context,
    val globalStorage: IGlobalStorage
) {

    /**
     * Builds the explicit broadcast intent. Its action is the package name plus
     * ".notification_action", with the data under "data" and the id under "notificationId".
     * Renaming either key means changing whatever reads these extras.
     */
    fun createNotificationIntent(notificationData: NotificationData, notificationId: Int): Intent {
        return Intent(context.packageName + ".notification_action").apply {
            setClass(context, NotificationBroadcastReceiver::class.java)
            putExtra("data", notificationData)
            putExtra("notificationId", notificationId)
        }
    }

    /**
     * Wraps a caller-built activity intent; the flags are fixed to immutable, so any fill-in
     * intent supplied when it is sent is ignored.
     */
    fun createActivityPendingIntent(intent: Intent): PendingIntent =
        PendingIntent.getActivity(
            context,
            notificationIdCounter.getAndIncrement(),
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

    /**
     * Same pattern for a service started as a foreground service, which must then call
     * startForeground within the platform's time limit.
     */
    fun createForegroundServicePendingIntent(serviceIntent: Intent): PendingIntent =
        PendingIntent.getForegroundService(
            context,
            notificationIdCounter.getAndIncrement(),
            serviceIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

    /**
     * The when has no else branch, so it must name every NotificationAction; a new action fails to
     * compile until it joins one of the three groups. notificationId travels only as an extra,
     * never as the request code.
     */
    fun createPendingIntent(
        notificationData: NotificationData,
        notificationId: Int,
        immutable: Boolean
    ): PendingIntent {
        // From API 31, a PendingIntent needs FLAG_IMMUTABLE or FLAG_MUTABLE, so FLAG_MUTABLE is
        // set explicitly there. Below that, mutable is the default and 0 is added. Example:
        // immutable false on API 30 gives just FLAG_CANCEL_CURRENT.
        val extraFlags =
            if (immutable) PendingIntent.FLAG_IMMUTABLE else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0

        return when (notificationData.action) {
            NotificationAction.EMPTY,
            NotificationAction.SDK_MISSED_CALL,
            NotificationAction.SDK_VOICEMAIL_RECEIVED,
            NotificationAction.ANSWER,
            NotificationAction.START_CALL_BY_MESSAGE, NotificationAction.FAST_REPLY, NotificationAction.UPDATE_CHAT_NOTIFICATION_READ,
            NotificationAction.FRAGMENT_CHAT, NotificationAction.FRAGMENT_MESSAGES,
            NotificationAction.END_CALL -> {
                // These actions are delivered as broadcasts to NotificationBroadcastReceiver, with
                // the data and id as extras.
                PendingIntent.getBroadcast(
                    context,
                    notificationIdCounter.getAndIncrement(),
                    createNotificationIntent(notificationData, notificationId),
                    PendingIntent.FLAG_CANCEL_CURRENT or extraFlags
                )
            }
            NotificationAction.CALL,
            NotificationAction.VOICEMAIL,
            NotificationAction.MESSAGE_SEND -> {
                // Opens the matching screen directly when the notification carries a valid phone number
                val screenName = when (notificationData.action) {
                    NotificationAction.CALL -> "CallHistoryFragment"
                    NotificationAction.VOICEMAIL -> "VoicemailFragment"
                    NotificationAction.MESSAGE_SEND -> "MessagingFragment"
                    else -> null
                }
                // screenName is never null here, because each of the three actions in this branch
                // maps to a name; the number comes from the extras key "number".
                val phoneNumber = screenName?.let { notificationData.getPhoneNumber() }
                // A number that PhoneUtils rejects yields (null, null), which sends the flow to
                // the broadcast fallback below.
                val (screen, number) = if (screenName != null && PhoneUtils.isValidNumber(phoneNumber)) {
                    Pair(screenName, phoneNumber)
                } else {
                    Pair(null, null)
                }
                val intent = if (screen != null && number != null) {
                    // The start screen travels in the intent and is saved only when this
                    // notification is tapped (MainActivityPresenter.handleIntent).
                    Intent(context, MainActivity::class.java).apply {
                        // The intent names MainActivity explicitly, so ACTION_CALL is only a
                        // marker read by MainActivity and does not start the system dialer.
                        action = Intent.ACTION_CALL
                        putExtra("net.evvotec.sip.ui.EXTRA_PHONE_NUMBER", number)
                        putExtra("net.evvotec.sip.ui.EXTRA_START_SCREEN", screen)
                    }
                } else {
                    null
                }

                // With no activity intent, the same broadcast as the first group is sent, so an
                // invalid number still delivers the data to the receiver.
                intent?.run {
                    PendingIntent.getActivity(
                        context,
                        notificationIdCounter.getAndIncrement(),
                        this,
                        PendingIntent.FLAG_CANCEL_CURRENT or extraFlags
                    )
                }
                    ?: PendingIntent.getBroadcast(
                        context,
                        notificationIdCounter.getAndIncrement(),
                        createNotificationIntent(notificationData, notificationId),
                        PendingIntent.FLAG_CANCEL_CURRENT or extraFlags
                    )
            }
            NotificationAction.CALL_ANSWERED_IN_ANOTHER_DEVICE,
            NotificationAction.VOICEMAIL_REPEAT,
            NotificationAction.CALL_BACK,
            NotificationAction.MISSED_CALL, NotificationAction.CALL_BACK_ON_MESSAGE, NotificationAction.CALL_BACK_ON_VOICEMAIL,
            NotificationAction.OPEN_VOICE_EMAILS, NotificationAction.OPEN_CALL_HISTORY, NotificationAction.OPEN_MESSAGES, NotificationAction.OPEN_CONVERSATION,
            NotificationAction.CANCEL_CALLBACK -> {
                // Opens MainActivity directly, using the same action string and extra keys as the
                // broadcast intent, so MainActivity must read "data" and "notificationId".
                PendingIntent.getActivity(
                    context,
                    notificationIdCounter.getAndIncrement(),
                    Intent(
                        context.packageName + ".notification_action"
                    ).apply {
                        setClass(
                            context,
                            MainActivity::class.java
                        )
                        putExtra("data", notificationData)
                        putExtra("notificationId", notificationId)
                    },
                    PendingIntent.FLAG_CANCEL_CURRENT or extraFlags
                )
            }
        }
    }

    private companion object {
        /**
         * One counter for the whole process, shared by every instance. getAndIncrement keeps
         * concurrent callers from getting the same code, and counting restarts at 1 in a new
         * process.
         */
        private val notificationIdCounter = AtomicInteger(1)
    }
}
