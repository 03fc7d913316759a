/*
 * Turns meeting notification events into system notifications and cancels them again. As an
 * Observer it receives a list of Event wrappers, and each event not yet handled is dispatched by
 * its type to build, post or cancel a notification through the NotificationMapper. The mapper
 * supplies the context, the notification managers, the builders, the pending intents and the set
 * of pending join requests. Fixed notification ids keep the kinds apart: 2 for screen share
 * status, 3 for the join request group summary, 4 for chat with one tag each, 5 for the timer
 * message, and email hash codes for single join requests. A null or empty list clears them all,
 * and chat messages are shown only once coroutineScope has been set.
 */
package net.evvotec.anymeeting.meeting.ui.service.observers

import androidx.core.app.NotificationCompat
import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.ui.resources.StringWrapper
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingInteractor
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.ChatNotificationData
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.JoinRequestNotificationData
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.MeetingNotification
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.MeetingNotification.Type.*
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.mapper.NotificationMapper

/**
 * Keeps no notification state of its own; the pending join requests live on the mapper and carry
 * over from one call to the next.
 */
class NotificationsObserver(
    val notificationMapper: NotificationMapper,
    val meetingInteractor: IMeetingInteractor
) : Observer<List<Event<MeetingNotification>>?> {

    /**
     * Set from outside before chat events arrive; while it is null, new chat messages are skipped,
     * yet the event still counts as handled.
     */
    var coroutineScope: CoroutineScope? = null

    /**
     * Cancels each kind this observer posts: the join notifications through the mapper, the screen
     * share slot 2, every chat notification still showing, and the timer slot 5.
     */
    fun clearNotifications() {
        notificationMapper.apply {
            cancelJoinNotification(0)
            notificationManagerCompat.cancel(null, 2)
            // chat notifications all use id 4 and differ by tag
            notificationManager
                .activeNotifications
                .filter {
                    it.id == 4
                }.forEach {
                // activeNotifications lists only notifications still on screen, so each chat
                // notification found with id 4 is cancelled by its own tag.
                notificationManagerCompat.cancel(it.tag, it.id)
            }
            notificationManagerCompat.cancel(null, 5)
        }
    }

    /**
     * Each event's content goes to handleContentIfNotHandled, and the lambda returns isHandled,
     * which is true for every type named in the when and false for any other. A null or empty list
     * means nothing should be shown, so every notification is cleared instead.
     */
    override fun onChanged(events: List<Event<MeetingNotification>>?) {
        if (!events.isNullOrEmpty()) {
            events.forEach { event ->
                event.handleContentIfNotHandled {
                    with(notificationMapper) {
                        var isHandled = false
                        val data = this@handleContentIfNotHandled.data
                        val isRemoved = this@handleContentIfNotHandled.remove
                        when (this@handleContentIfNotHandled.type) {
                            MeetingNotification.Type.JOIN_REQUEST -> {
                                isHandled = true
                                // Only the host gets join request notifications; for anyone else
                                // the event is marked handled and nothing changes. If data is not
                                // JoinRequestNotificationData, null included,
                                // cancelJoinNotification(0) runs, because apply otherwise returns
                                // the non-null data and the elvis is skipped.
                                if (meetingInteractor.isHost()) {
                                    (data as? JoinRequestNotificationData)?.apply {
                                        val currentJoinRequest = joinRequests
                                        // An empty request list leaves the pending requests and
                                        // their notifications as they are.
                                        if (currentJoinRequest.isNotEmpty()) {
                                            // First drops each pending request that is missing
                                            // from the current list and cancels its notification,
                                            // whose id is the hash code of the request's email.
                                            // For example, with A and B pending and only B
                                            // current, A's notification is cancelled.
                                            pendingJoinRequests.iterator().let { iterator ->
                                                while (iterator.hasNext()) {
                                                    val pendingJoinRequest = iterator.next()
                                                    if (!currentJoinRequest.contains(pendingJoinRequest)) {
                                                        pendingJoinRequests.remove(pendingJoinRequest)
                                                        cancelJoinNotification(
                                                            pendingJoinRequest.email.hashCode()
                                                        )
                                                    }
                                                }
                                            }
                                            // Then records each current request as pending and
                                            // posts its notification when no active notification
                                            // has its email hash as id, so a request already on
                                            // screen is not posted twice.
                                            currentJoinRequest.forEach { request ->
                                                pendingJoinRequests.add(request)
                                                if (!pendingJoinRequests.contains(request) ||
                                                    findActiveNotification(
                                                        request.email.hashCode(),
                                                        null
                                                    ) == null
                                                ) {
                                                    // With two or more requests, a group summary is
                                                    // posted under fixed id 3 in
                                                    // GROUP_JOIN_NOTIFICATIONS before the single
                                                    // notification, and tapping it opens the attendee
                                                    // intent. A lone request gets no summary.
                                                    if (currentJoinRequest.size > 1) {
                                                        NotificationCompat
                                                            .Builder(
                                                                context,
                                                                "meeting_messages"
                                                            ).apply {
                                                                setContentTitle(
                                                                    context.getString(
                                                                        R.string.meeting_new_attendee_join_request
                                                                    )
                                                                )
                                                                setGroupSummary(true)
                                                                setSmallIcon(
                                                                    R.drawable.ic_notification
                                                                )
                                                                setGroup("GROUP_JOIN_NOTIFICATIONS")
                                                                setContentIntent(
                                                                    attendeeIntent.value
                                                                )
                                                            }.also { builder ->
                                                                notificationManagerCompat.notify(
                                                                    null,
                                                                    3,
                                                                    builder.build()
                                                                )
                                                            }
                                                    }
                                                    showJoinNotification(
                                                        request,
                                                        request.email.hashCode()
                                                    )
                                                }
                                            }
                                        }
                                    } ?: cancelJoinNotification(0)
                                }
                            }
                            MeetingNotification.Type.CHAT_MESSAGE -> {
                                isHandled = true
                                (data as? ChatNotificationData).also {
                                    // A removal cancels the chat notifications for the attendant
                                    // id as a string, or passes null when data is missing or of
                                    // another type. A new message is shown only when
                                    // ChatNotificationData is present.
                                    if (isRemoved) {
                                        cancelChatNotifications(it?.attendantId?.toString())
                                    } else if (it != null) {
                                        // displayChatNotification runs in a launched coroutine, so
                                        // onChanged returns before the notification is posted.
                                        coroutineScope?.launch {
                                            displayChatNotification(it)
                                        }
                                    }
                                }
                            }
                            // Screen share start and its removal both use id 2, which the
                            // restriction and interruption notices share, so each one replaces
                            // whatever was shown there.
                            MeetingNotification.Type.SCREENSHARE_STARTED -> {
                                isHandled = true
                                if (isRemoved) {
                                    notificationManagerCompat.cancel(null, 2)
                                } else {
                                    // The builder comes from the mapper on the important channel,
                                    // and tapping it opens the screen share intent.
                                    createNotificationBuilder(
                                        "important",
                                        false
                                    ).apply {
                                        setContentTitle(context.getString(R.string.ui_app_name))
                                        setContentText(
                                            context.getString(R.string.meeting_share_notification_control)
                                        )
                                        setContentIntent(screenShareIntent.value)
                                    }.also { builder ->
                                        notificationManagerCompat.notify(
                                            null,
                                            2,
                                            builder.build()
                                        )
                                    }
                                }
                            }
                            // Posted whatever the remove flag says, under id 2, so it takes the
                            // place of any screen share notice.
                            MeetingNotification.Type.SECURITY_RESTRICTIONS -> {
                                isHandled = true
                                createNotificationBuilder(
                                    "important",
                                    false
                                ).apply {
                                    setContentTitle(
                                        context.getString(R.string.meeting_share_permissions_title)
                                    )
                                    setContentText(
                                        context.getString(R.string.meeting_share_permissions_text)
                                    )
                                    setContentIntent(screenShareIntent.value)
                                }.also { builder ->
                                    notificationManagerCompat.notify(
                                        null,
                                        2,
                                        builder.build()
                                    )
                                }
                            }
                            MeetingNotification.Type.SCREENSHARE_ENDED -> {
                                isHandled = true
                                // Cancelling id 2 also removes a restriction or interruption
                                // notice shown in that slot.
                                notificationManagerCompat.cancel(null, 2)
                            }
                            MeetingNotification.Type.SCREENSHARE_INTERRUPTED_NETWORK,
                            MeetingNotification.Type.SCREENSHARE_INTERRUPTED_RECORDING -> {
                                // Both interruption types show the resolved StringWrapper as
                                // title; any other data posts nothing but still counts as handled.
                                isHandled = true
                                (data as? StringWrapper)?.also { string ->
                                    createNotificationBuilder(
                                        "important",
                                        false
                                    ).apply {
                                        setContentTitle(string.resolve(context))
                                        setContentIntent(screenShareIntent.value)
                                    }.also { builder ->
                                        notificationManagerCompat.notify(
                                            null,
                                            2,
                                            builder.build()
                                        )
                                    }
                                }
                            }
                            // The type enum has no timer entry of its own.
                            MeetingNotification.Type.OTHER -> {
                                // Takes the message as a String and posts it under id 5 with the
                                // break timer title, opening contentIntent on tap;
                                // clearNotifications cancels this id as well.
                                isHandled = true
                                (data as? String)?.also { message ->
                                    createNotificationBuilder(
                                        "important",
                                        false
                                    ).apply {
                                        setContentTitle(
                                            context.getString(R.string.meeting_break_timer_finished)
                                        )
                                        setContentText(message)
                                        setContentIntent(contentIntent.value)
                                    }.also { builder ->
                                        notificationManagerCompat.notify(
                                            null,
                                            5,
                                            builder.build()
                                        )
                                    }
                                }
                            }
                            else -> {}
                        }
                        // Last expression of the lambda, so this is the value handed back to
                        // handleContentIfNotHandled.
                        isHandled
                    }
                }
            }
        } else {
            clearNotifications()
        }
    }
}
