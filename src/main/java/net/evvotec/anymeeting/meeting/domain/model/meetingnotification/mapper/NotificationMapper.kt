/*
 * Builds, posts and cancels the meeting's Android notifications: chat messages with an inline
 * reply action, attendee join requests with accept and decline actions, and a join group summary.
 * Fixed ids keep the kinds apart. Chat uses 4, tagged with the attendant id for private chats and
 * null for public ones. Join requests use a caller-supplied id, alongside 3 and the summary's 6.
 * Chat history is not held in memory: each message reads the active notification back, extracts
 * its MessagingStyle, appends to it and re-posts, so the conversation lives in the shade.
 * PendingIntents for fixed targets are lazy; those whose extras vary are built per call.
 */
package net.evvotec.anymeeting.meeting.domain.model.meetingnotification.mapper

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.app.RemoteInput
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.evvotec.anymeeting.common.ui.NavigationTarget
import net.evvotec.anymeeting.extensions.android.createPendingIntentWithDefaults
import net.evvotec.anymeeting.extensions.android.createServicePendingIntentWithDefaults
import net.evvotec.anymeeting.extensions.ui.loadAvatarIcon
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.api.IUserInfoProvider
import net.evvotec.anymeeting.meeting.domain.model.attendee.AttendeeJoinRequest
import net.evvotec.anymeeting.meeting.domain.model.chat.ChatRecipient
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.ChatNotificationData
import net.evvotec.anymeeting.meeting.ui.features.pager.model.MeetingScreenType
import net.evvotec.anymeeting.meeting.ui.service.conference.ConferenceConnectionService

/**
 * notificationManager is only used to read activeNotifications, while posting and cancelling
 * always go through notificationManagerCompat.
 */
class NotificationMapper(
    internal val context: Context,
    private val userInfoProvider: IUserInfoProvider,
    internal val notificationManagerCompat: NotificationManagerCompat,
    internal val notificationManager: NotificationManager,
    internal val navigationActivity: Class<*>,
    internal val meetingActivity: Class<*>
) {

    /**
     * Built on first access to value, then reused. It shares request code 103 with
     * meetingContentIntent, but the target activities differ, so the two never resolve to the same
     * PendingIntent.
     */
    internal val contentIntent: Lazy<PendingIntent?> = lazy {
        context.createPendingIntentWithDefaults(
            navigationActivity,
            PENDING_INTENT_REQUEST_CODE
        ) {
            it.putNavigationTarget(NavigationTarget.MEETING)
        }
    }

    internal val meetingContentIntent: Lazy<PendingIntent?> = lazy {
        context.createPendingIntentWithDefaults(
            meetingActivity,
            PENDING_INTENT_REQUEST_CODE
        ) {
            it.putNavigationTarget(NavigationTarget.MEETING)
        }
    }

    /**
     * Opens meetingActivity on tab 0. Its own request code keeps it from matching
     * meetingContentIntent, which targets the same activity; PendingIntent matching ignores
     * extras, so a shared code could mix up their tab extras.
     */
    internal val attendeeIntent: Lazy<PendingIntent> = lazy {
        context.createPendingIntentWithDefaults(
            meetingActivity,
            PENDING_INTENT_ATTENDEE_REQUEST_CODE
        ) {
            it.putNavigationTarget(NavigationTarget.MEETING)
            it.putExtra("target_meeting_tab", 0)
        }
    }

    /**
     * Sends the enum ordinal rather than the name, so reordering MeetingScreenType changes which
     * screen the receiver opens.
     */
    internal val screenShareIntent: Lazy<PendingIntent> = lazy {
        context.createPendingIntentWithDefaults(
            meetingActivity,
            PENDING_INTENT_SCREEN_SHARE_REQUEST_CODE
        ) {
            it.putNavigationTarget(NavigationTarget.MEETING)
            it.putExtra("target_meeting_screen", MeetingScreenType.SCREEN_SHARE_IN.ordinal)
        }
    }

    /**
     * This and the three service intents below differ only in request code and action string,
     * which ConferenceConnectionService receives when the user taps the matching button.
     */
    internal val leaveIntent: Lazy<PendingIntent> = lazy {
        context.createPendingIntentWithDefaults(
            ConferenceConnectionService::class.java,
            PENDING_INTENT_LEAVE_REQUEST_CODE,
            "ACTION_QUIT_MEETING"
        )
    }

    internal val endMeetingIntent: Lazy<PendingIntent> = lazy {
        context.createPendingIntentWithDefaults(
            ConferenceConnectionService::class.java,
            PENDING_INTENT_END_REQUEST_CODE,
            "ACTION_END_MEETING"
        )
    }

    internal val micMuteIntent: Lazy<PendingIntent> = lazy {
        context.createPendingIntentWithDefaults(
            ConferenceConnectionService::class.java,
            PENDING_INTENT_MIC_MUTE_REQUEST_CODE,
            "ACTION_MIC_MUTE"
        )
    }

    internal val micUnmuteIntent: Lazy<PendingIntent> = lazy {
        context.createPendingIntentWithDefaults(
            ConferenceConnectionService::class.java,
            PENDING_INTENT_MIC_UNMUTE_REQUEST_CODE,
            "ACTION_MIC_UNMUTE"
        )
    }

    /**
     * Thread-safe set whose iteration works on a snapshot, so forEach in cancelJoinNotification
     * tolerates concurrent adds or removes; an equal request is stored only once.
     */
    internal val pendingJoinRequests = CopyOnWriteArraySet<AttendeeJoinRequest>()

    /**
     * An id of 0 means cancel everything. An empty set also takes this branch, and then only id 3
     * is cancelled, not notificationId.
     */
    fun cancelJoinNotification(notificationId: Int) {
        if (notificationId == 0 || pendingJoinRequests.isEmpty()) {
            if (pendingJoinRequests.isNotEmpty()) {
                // Each request's notification is cancelled by its email hash code, the same key
                // the single-id path matches on below.
                pendingJoinRequests.forEach { request ->
                    notificationManagerCompat.cancel(null, request.email.hashCode())
                }
                pendingJoinRequests.clear()
                notificationManagerCompat.cancel(null, 3)
            } else {
                notificationManagerCompat.cancel(null, 3)
            }
            return
        }

        // For example, cancelling id 12345 removes the first request whose email hashes to 12345.
        // Once the set is empty, id 3 goes too.
        notificationManagerCompat.cancel(null, notificationId)
        pendingJoinRequests
            .firstOrNull { it.email.hashCode() == notificationId }
            ?.let {
                pendingJoinRequests.remove(it)
            }
        if (pendingJoinRequests.isEmpty()) {
            notificationManagerCompat.cancel(null, 3)
        }
    }

    /**
     * A null targetTag matches only the public chat notification, because tag equality is checked
     * with ==.
     */
    fun cancelChatNotifications(targetTag: String?) {
        val notifications = notificationManager.activeNotifications
        val chatNotifications = notifications.filter { it.id == 4 && it.tag == targetTag }
        chatNotifications.forEach {
            notificationManagerCompat.cancel(it.tag, it.id)
        }
    }

    /**
     * Null data is ignored. The avatar load runs on Dispatchers.IO, and a private sender's name
     * gets the localized private suffix appended.
     */
    suspend fun displayChatNotification(chatData: ChatNotificationData?) {
        chatData ?: return
        val sender = withContext(Dispatchers.IO) {
            with(chatData) {
                Person.Builder().apply {
                    val name =
                        if (isPrivate) "$name ${context.getString(R.string.meeting_notification_private)}" else name
                    setName(name)
                    setIcon(
                        loadAvatarIcon(
                            avatar,
                            context,
                            chatData.name,
                            attendantId.toString()
                        )
                    )
                }.build()
            }
        }
        showChatMessage(sender, chatData, isReply = false)
    }

    @Suppress("DEPRECATION")
    private suspend fun showChatMessage(
        sender: Person,
        chatData: ChatNotificationData,
        isReply: Boolean
    ) {
        // Each private conversation gets its own notification under id 4, keyed by attendant id. A
        // private message with a null attendantId gets a null tag and so joins the public
        // notification.
        val notificationTag = if (chatData.isPrivate) {
            chatData.attendantId?.toString()
        } else {
            null
        }
        val existingNotification =
            findActiveNotification(4, notificationTag)
        // Reusing the style extracted from the live notification keeps earlier messages. Without
        // an active one, a new group conversation starts with the current user as its owner.
        val existingMessagingStyle =
            existingNotification?.let {
                NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(it)
            }
        val messagingStyle =
            existingMessagingStyle
                ?: NotificationCompat.MessagingStyle(getCurrentUser()).also { it.setGroupConversation(true) }
        val message = NotificationCompat.MessagingStyle.Message(
            chatData.text,
            chatData.time,
            sender
        )
        // Keeps at most 25 messages; when the 26th arrives, the oldest is dropped.
        messagingStyle.messages.add(message)
        if (messagingStyle.messages.size > 25) {
            messagingStyle.messages.removeAt(0)
        }

        if (messagingStyle.messages.isNotEmpty()) {
            // Private chats offset the request code by attendant id so each conversation's tap and
            // reply intents carry their own extras. For example, attendant 42 gives 106 + 42 =
            // 148, and a public chat gives 106. The Long id is truncated by toInt.
            val attendantIdRequestCode =
                ((if (chatData.isPrivate) chatData.attendantId else null) ?: 0L).toInt()
            val pendingIntent = context.createPendingIntentWithDefaults(
                meetingActivity,
                PENDING_INTENT_MESSAGE_REQUEST_CODE + attendantIdRequestCode
            ) {
                it.putNavigationTarget(NavigationTarget.MEETING)
                it.putExtra("target_meeting_tab", 1)
                if (chatData.isPrivate) {
                    it.putExtra(
                        "chat_recipient",
                        chatData.attendantId?.let { id -> ChatRecipient(id, chatData.name.orEmpty()) }
                    )
                }
            }

            // A reply the user just sent is posted silently, so their own message does not ring.
            val notificationBuilder =
                createNotificationBuilder(
                    "meeting_messages",
                    isReply
                ).apply {
                    setContentIntent(pendingIntent)
                    setCategory(NotificationCompat.CATEGORY_MESSAGE)
                    setStyle(messagingStyle)

                    // The newest message not written by the current user is found by the
                    // "current_user" key that getCurrentUser sets. When only own messages remain,
                    // no delete intent is attached.
                    val lastTimeStamp = messagingStyle.messages
                        .lastOrNull { it.person?.key != "current_user" }?.timestamp

                    if (lastTimeStamp != null) {
                        val deleteIntent =
                            context.createPendingIntentWithDefaults(
                                ConferenceConnectionService::class.java,
                                PENDING_INTENT_DELETE_REQUEST_CODE,
                                "ACTION_MESSAGE_CLOSED"
                            ) {
                                it.putExtra("message_time", lastTimeStamp)
                            }
                        setDeleteIntent(deleteIntent)
                    }

                    val messageTime = messagingStyle.messages
                        .lastOrNull { it.person?.key != "current_user" }?.timestamp
                    // Carries the original chatData, so processChatReply can rebuild the
                    // conversation target from the reply intent.
                    val replyPendingIntent =
                        context.createServicePendingIntentWithDefaults(
                            ConferenceConnectionService::class.java,
                            PENDING_INTENT_MESSAGE_REPLY_REQUEST_CODE + attendantIdRequestCode,
                            "ACTION_CHAT_REPLY",
                            true
                        ) {
                            it.putExtra(CHAT_DATA, chatData)
                            it.putExtra("message_time", messageTime)
                        }

                    val replyLabel =
                        if (chatData.isPrivate) {
                            context.getString(R.string.meeting_reply_private, chatData.name)
                        } else {
                            context.getString(R.string.meeting_reply_public)
                        }
                    // REMOTE_INPUT_KEY is the key processChatReply reads the typed text back from.
                    val remoteInput =
                        RemoteInput.Builder(REMOTE_INPUT_KEY).setLabel(replyLabel).build()

                    val replyAction =
                        NotificationCompat.Action.Builder(
                            R.drawable.baseline_message_24,
                            replyLabel,
                            replyPendingIntent
                        )
                            .addRemoteInput(remoteInput)
                            .setAllowGeneratedReplies(false)
                            .build()
                    addAction(replyAction)
                }
            // Posting with the same tag and id 4 replaces the existing notification, which is how
            // the growing message list stays one notification.
            notificationManagerCompat.notify(
                notificationTag,
                4,
                notificationBuilder.build()
            )
        } else {
            cancelChatNotifications(notificationTag)
        }
    }

    /**
     * Silent builders clear all default sound, vibration and lights. Only the "primary" channel
     * stays at default priority and persists after a tap; any other channel is high priority and
     * auto-cancels. On API 26+ the channel's importance governs instead of setPriority.
     */
    internal fun createNotificationBuilder(channelId: String, silent: Boolean) =
        NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification_small)
            .setColor(context.getColor(R.color.secondaryNotification))
            .also { builder ->
                if (silent) {
                    builder.setDefaults(0)
                } else {
                    builder.setDefaults(NotificationCompat.DEFAULT_ALL)
                }

                when (channelId) {
                    "primary" -> {
                        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        builder.setAutoCancel(false)
                    }
                    else -> {
                        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
                        builder.setAutoCancel(true)
                    }
                }
            }

    /**
     * Only this app's active notifications are searched, and both id and tag must match. A null
     * tag finds only untagged notifications.
     */
    fun findActiveNotification(notificationId: Int, notificationTag: String?): Notification? {
        val activeNotifications = notificationManager.activeNotifications
        return activeNotifications.firstOrNull {
            it.id == notificationId && it.tag == notificationTag
        }?.notification
    }

    /**
     * The key "current_user" is what the message filters in showChatMessage use to tell own
     * messages apart. The avatar is loaded on Dispatchers.IO.
     */
    private suspend fun getCurrentUser(): Person =
        withContext(Dispatchers.IO) {
            Person.Builder().apply {
                with(userInfoProvider.getUserAvatar()) {
                    setIcon(
                        loadAvatarIcon(this, context, userInfoProvider.getUserName(), null)
                    )
                }
                setName(context.getString(R.string.meeting_me))
                setKey("current_user")
            }.build()
        }

    /**
     * Returns null when the intent is null, carries no reply text, or lacks the serialized chat
     * data. Otherwise it posts the reply as the current user, silently, with the current time, and
     * returns the new data.
     */
    suspend fun processChatReply(intent: Intent?): ChatNotificationData? {
        val reply = intent?.let { RemoteInput.getResultsFromIntent(it)?.getString(REMOTE_INPUT_KEY) } ?: return null
        val chatNotificationData =
            intent.extras?.getSerializable(CHAT_DATA) as? ChatNotificationData ?: return null
        val chatDto = ChatNotificationData(
            attendantId = chatNotificationData.attendantId,
            avatar = chatNotificationData.avatar,
            name = chatNotificationData.name,
            text = reply,
            time = System.currentTimeMillis(),
            isPrivate = chatNotificationData.isPrivate
        )
        val sender = getCurrentUser()
        showChatMessage(sender, chatDto, isReply = true)
        return chatDto
    }

    /**
     * The notification id comes from the caller, but cancelJoinNotification matches on
     * email.hashCode(). It therefore only finds this notification when id was derived that way.
     */
    fun showJoinNotification(attendeeJoinRequest: AttendeeJoinRequest, id: Int) {
        val notificationRequest = NotificationRequest(
            id,
            attendeeJoinRequest.id,
            attendeeJoinRequest.email
        )
        val notificationBuilder =
            createNotificationBuilder(
                "meeting_messages",
                false
            ).apply {
                setContentIntent(attendeeIntent.value)
                setCategory(NotificationCompat.CATEGORY_MESSAGE)
                setGroup("GROUP_JOIN_NOTIFICATIONS")
                setContentTitle(context.getString(R.string.meeting_notification_join_title))
                setContentText(
                    context.getString(
                        R.string.meeting_notification_join_text,
                        attendeeJoinRequest.name?.resolve(context).orEmpty()
                    )
                )
                // Accept and decline request codes are offset from the notification id so each
                // request's buttons stay distinct. For id 12, they are 112 and 212. Both buttons
                // carry the same NotificationRequest.
                addAction(
                    R.drawable.ic_reactions_hands_up_seletor,
                    context.getString(R.string.meeting_notification_button_accept),
                    context.createPendingIntentWithDefaults(
                        ConferenceConnectionService::class.java,
                        id + PENDING_INTENT_ACCEPT_REQUEST_CODE,
                        "ACTION_ACCEPT_JOIN_REQUEST"
                    ) {
                        it.putExtra(NOTIFICATION_DATA, notificationRequest)
                    }
                )

                addAction(
                    R.drawable.ic_close_active,
                    context.getString(R.string.meeting_notification_button_decline),
                    context.createPendingIntentWithDefaults(
                        ConferenceConnectionService::class.java,
                        id + PENDING_INTENT_DECLINE_REQUEST_CODE,
                        "ACTION_DECLINE_JOIN_REQUEST"
                    ) {
                        it.putExtra(NOTIFICATION_DATA, notificationRequest)
                    }
                )
            }

        notificationManagerCompat.notify(
            null,
            id,
            notificationBuilder.build()
        )
    }

    /**
     * Uses the same group as the join notifications. With the default false, it shows the canceled
     * title and text; passing true shows the summary texts.
     */
    fun showGroupSummaryNotification(isGroupSummary: Boolean = false) {
        val notificationBuilder =
            createNotificationBuilder(
                "meeting_messages",
                false
            ).apply {
                setContentIntent(contentIntent.value)
                setCategory(NotificationCompat.CATEGORY_MESSAGE)
                setGroup("GROUP_JOIN_NOTIFICATIONS")
                setContentTitle(
                    context.getString(
                        if (isGroupSummary) {
                            R.string.meeting_notification_summary_title
                        } else {
                            R.string.meeting_notification_summary_title_canceled
                        }
                    )
                )
                setContentText(
                    context.getString(
                        if (isGroupSummary) {
                            R.string.meeting_notification_summary_text
                        } else {
                            R.string.meeting_notification_summary_text_canceled
                        }
                    )
                )
            }

        notificationManagerCompat.notify(
            null,
            6,
            notificationBuilder.build()
        )
    }

    /**
     * Stores the ordinal, so the receiving activity must decode it against the same
     * NavigationTarget order.
     */
    internal fun Intent.putNavigationTarget(
        target: NavigationTarget
    ) {
        this.putExtra(
            "target_meeting_fragment",
            target.ordinal
        )
    }

    companion object {
        const val REMOTE_INPUT_KEY = "text_reply"

        const val CHAT_DATA = "chat_data"
        const val NOTIFICATION_DATA = "join_request"

        const val PENDING_INTENT_REQUEST_CODE = 103
        const val PENDING_INTENT_MESSAGE_REQUEST_CODE = 106
        const val PENDING_INTENT_ATTENDEE_REQUEST_CODE = 107
        const val PENDING_INTENT_SCREEN_SHARE_REQUEST_CODE = 108
        const val PENDING_INTENT_LEAVE_REQUEST_CODE = 101
        const val PENDING_INTENT_END_REQUEST_CODE = 102
        const val PENDING_INTENT_MIC_MUTE_REQUEST_CODE = 109
        const val PENDING_INTENT_MIC_UNMUTE_REQUEST_CODE = 110

        const val PENDING_INTENT_DELETE_REQUEST_CODE = 105
        const val PENDING_INTENT_MESSAGE_REPLY_REQUEST_CODE = 104
        /**
         * Accept and decline values are offsets added to a join notification's id, not complete
         * request codes.
         */
        const val PENDING_INTENT_ACCEPT_REQUEST_CODE = 100
        const val PENDING_INTENT_DECLINE_REQUEST_CODE = 200
    }
}
