/*
 * Builds and posts the messaging notification for one conversation from a batch of messages. run()
 * treats the first element of messages as the latest one and takes the title, collapsed text,
 * timestamp and action choices from it, while every message goes into a MessagingStyle history. It
 * then adds pending intents for opening the chat, for dismissal, for calling back and for replying
 * inline, all created through the builder's data mapper. Finally it hands the result to the
 * repository's notification manager.
 */
package net.evvotec.sip.data.repository.notifications

import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.app.RemoteInput
import androidx.core.graphics.drawable.IconCompat
import io.reactivex.rxjava3.functions.Action
import net.evvotec.sip.data.model.notifications.MessageNotificationData
import net.evvotec.sip.data.model.notifications.NotificationMessageSubType
import net.evvotec.sip.data.model.notifications.builders.DisplayMessageNotificationContent
import net.evvotec.sip.domain.interactors.notifications.NotificationsBroadcastInteractor
import net.evvotec.sip.domain.model.notifications.NotificationAction
import net.evvotec.sip.domain.model.notifications.NotificationActionType
import net.evvotec.sip.domain.model.notifications.NotificationData
import net.evvotec.sip.ui.component.util.ContextUtils
import net.evvotec.sip.utils.messaging.JidUtils
import net.evvotec.sipdata.utils.phone.PhoneUtils

internal class DisplayMessageNotificationAction(
    private val repository: MessageNotificationsRepository,
    private val conversationId: String?,
    private val messages: Collection<MessageNotificationData>,
    private val notificationId: Int,
    private val avatars: Map<String, IconCompat>?,
    private val silent: Boolean,
    private val alertOnce: Boolean
) : Action {
    override fun run() {
        // The conversation id's hash is both the id passed to display and the request code for
        // every pending intent below; a null conversation id gives -1, so all such notifications
        // share that code.
        val notificationCode = conversationId?.hashCode() ?: -1
        val globalStorage = repository.globalStorage
        val userName = globalStorage.getUserName()
        // The display name is the key used to look up the user's own avatar in avatarMap.
        val userJid = globalStorage.getDisplayName()
        // Throws NullPointerException when no avatar map was passed, so callers must supply one,
        // even an empty one.
        val avatarMap = avatars!!
        val content = DisplayMessageNotificationContent(
            conversationId.orEmpty(),
            messages,
            notificationId,
            userName,
            userJid,
            avatarMap,
            silent,
            alertOnce
        )
        val builder = repository.builder
        val messageList: List<MessageNotificationData> = messages.toList()
        // first() throws NoSuchElementException on an empty collection, so at least one message is
        // required.
        val lastMessage = messageList.first()
        var body = lastMessage.messageBody
        val context = builder.context
        // An SMS body is wrapped in a format string, and a null body is left null.
        if (lastMessage.subType == NotificationMessageSubType.SMS && body != null) {
            body = context.getString(2132018588, body)
        }
        val contactName = lastMessage.contactName
        val notificationTag = lastMessage.notificationTag

        // Example: contactName "Ann" with a null or empty tag takes the second branch, while an
        // empty contactName takes the first branch whatever the tag.
        val title: String = when {
            contactName.isEmpty() -> {
                context.getString(2132018589)
            }

            notificationTag.isNullOrEmpty() -> {
                context.getString(2132018590, contactName)
            }

            else -> context.getString(
                2132018591,
                contactName,
                notificationTag
            )
        }
        var messageBody: String? = null
        // Only conversations with fast reply enabled get a conversation title: the sender name, or
        // fallbackTitle when that is null or empty; an empty result is skipped below.
        if (lastMessage.isFastReplyEnabled) {
            messageBody = lastMessage.senderName?.takeIf { it.isNotEmpty() }
                ?: lastMessage.fallbackTitle
        }

        val userPerson = Person.Builder()
            .setName(userName ?: "")
            .setIcon(avatarMap[userJid])
            .build()
        // also, not apply: Style has its own apply(builder) member, which would take the lambda
        val style = NotificationCompat.MessagingStyle(userPerson).also { messagingStyle ->
            messagingStyle.setGroupConversation(lastMessage.isFastReplyEnabled)
            messageBody?.takeIf { it.isNotEmpty() }?.let {
                messagingStyle.setConversationTitle(it)
            }
        }

        // Each message gets its own Person keyed by userJid, so messages from one sender share a
        // key and an avatar; they are added in collection order.
        messageList.forEach { notificationData ->

            var currentBody = notificationData.messageBody
            if (notificationData.subType == NotificationMessageSubType.SMS && currentBody != null) {
                currentBody = context.getString(
                    2132018588,
                    currentBody
                )
            }

            style.addMessage(
                NotificationCompat.MessagingStyle.Message(
                    currentBody,
                    notificationData.timestamp,
                    Person.Builder()
                        .setName(notificationData.contactName)
                        .setKey(notificationData.userJid)
                        .setIcon(avatarMap[notificationData.userJid])
                        .build()
                )
            )
        }
        val channelId: String
        val notificationBuilder: NotificationCompat.Builder
        // doNotNotify selects between a silent channel that alerts only once and the regular
        // channel at high priority; on Android 8.0 and later a channel with the chosen id must
        // already exist for the notification to appear.
        if (content.doNotNotify) {
            channelId = "silent_messages"
            notificationBuilder = NotificationCompat.Builder(
                context,
                channelId
            ).setOnlyAlertOnce(
                true
            )
        } else {
            channelId = "messages"
            notificationBuilder = NotificationCompat.Builder(
                context,
                channelId
            ).setPriority(
                NotificationCompat.PRIORITY_HIGH
            )
        }
        notificationBuilder.apply {
            setAutoCancel(true)
            setCategory(NotificationCompat.CATEGORY_MESSAGE)
            setContentTitle(title)
            setStyle(NotificationCompat.BigTextStyle().bigText(body))
            setSmallIcon(2131231866)
            setColor(ContextUtils.resolveColorAttr(context, 2130970351))
        }

        val contentIntent = NotificationData().apply {
            actionType = NotificationActionType.MAIN
            // Tapping opens the chat itself only when the chat jid is assigned; otherwise it opens
            // the message list.
            if (JidUtils.isAssignedJid(content.chatJid)) {
                action = NotificationAction.FRAGMENT_CHAT
                putSerializableExtra("chat_jid", content.chatJid)
            } else {
                action = NotificationAction.FRAGMENT_MESSAGES
            }
        }
        val mapper = builder.notificationsDataMapper
        val contentPendingIntent = mapper.createPendingIntent(
            contentIntent,
            notificationCode,
            true
        )

        // Dismissing the notification sends UPDATE_CHAT_NOTIFICATION_READ along with the chat jid.
        val deleteIntent = NotificationData().apply {
            actionType = NotificationActionType.NOTIFICATION
            action = NotificationAction.UPDATE_CHAT_NOTIFICATION_READ
            putSerializableExtra("chat_jid", content.chatJid)
        }
        val deletePendingIntent = mapper.createPendingIntent(
            deleteIntent,
            notificationCode,
            true
        )

        notificationBuilder.apply {
            setContentIntent(contentPendingIntent)
            setDeleteIntent(deletePendingIntent)
        }

        val timestamp = lastMessage.timestamp
        notificationBuilder.apply {
            setWhen(timestamp)
            // A timestamp of zero or less hides the time shown on the notification.
            setShowWhen(timestamp > 0)
            setNumber(content.unreadCount)
            setStyle(style)
        }

        // Calling back is offered only for one-to-one conversations with a dialable number
        if (!lastMessage.isFastReplyEnabled && notificationTag != null && PhoneUtils.hasDigits(notificationTag)) {
            // The tag is sent unchanged as the number to call.
            val callIntent = NotificationData().apply {
                actionType = NotificationActionType.CALL
                action = NotificationAction.START_CALL_BY_MESSAGE
                putSerializableExtra(
                    "number",
                    notificationTag
                )
            }
            val callPendingIntent = mapper.createPendingIntent(
                callIntent,
                notificationCode,
                true
            )
            notificationBuilder.addAction(
                2131231913,
                context.getString(2132018187),
                callPendingIntent
            )
        }

        // Inline reply needs both an assigned chat jid and withFastReply; the whole first message
        // is serialized into the intent as "message", and the typed text comes back under
        // KEY_REPLY_INPUT.
        if (JidUtils.isAssignedJid(content.chatJid) && content.withFastReply) {
            val replyIntentData = NotificationData().apply {
                actionType = NotificationActionType.SIP_SERVICE
                action = NotificationAction.FAST_REPLY
                putSerializableExtra("message", lastMessage)
            }
            // Unlike the other intents, this one passes false as the mapper's third argument.
            val replyPendingIntent = mapper.createPendingIntent(
                replyIntentData,
                notificationCode,
                false
            )
            val remoteInput = RemoteInput.Builder(NotificationsBroadcastInteractor.KEY_REPLY_INPUT)
                .setLabel(context.getString(2132018227))
                .build()

            notificationBuilder.addAction(
                NotificationCompat.Action.Builder(
                    2131231874,
                    context.getString(2132018227),
                    replyPendingIntent
                )
                    .addRemoteInput(remoteInput)
                    .setAllowGeneratedReplies(false)
                    .build()
            )
        }

        // Posts under the same code used as the request code above, so a later call for the same
        // conversation passes the same id.
        repository.notificationManager.display(notificationCode, notificationBuilder.build())
    }
}
