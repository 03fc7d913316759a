/*
 * Collects events from many LiveData sources, including conference state, audio mute, meeting
 * lock, join requests, errors, screen share, attendee changes, mute actions, recording, chat,
 * waiting room messages, encryption, annotation, chat clearing and video disabling, and turns each
 * into a MeetingNotification. Every handler funnels into addNotification, which keeps at most one
 * pending notification per type and posts the list as this mediator's value. The latest conference
 * state and the hasConnected flag gate the volume and private message error handling. The latest
 * join requests feed a coroutine timer that reissues the join request notification and plays a
 * knock sound every minute while requests remain.
 */
package net.evvotec.anymeeting.meeting.domain.model.meetingnotification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.livedata.map
import net.evvotec.anymeeting.extensions.livedata.skipFirstNotNullDistinct
import net.evvotec.anymeeting.extensions.livedata.valueOrFalse
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.domain.exceptions.RequestError
import net.evvotec.anymeeting.meeting.domain.model.attendee.AttendeeJoinRequest
import net.evvotec.anymeeting.meeting.domain.model.chat.ChatMessage
import net.evvotec.anymeeting.meeting.domain.model.conference.ConferenceState
import net.evvotec.anymeeting.meeting.domain.model.conference.MuteAction
import net.evvotec.anymeeting.meeting.domain.model.conference.ScreenShareInfo
import net.evvotec.anymeeting.meeting.domain.repository.IMeetingRepository

/**
 * This class merges a lot of different notification events sources into one call view notification source
 */
class NotificationEventsMediator(
    private val meetingRepository: IMeetingRepository,
    private val mapper: MeetingNotificationsMapper,
    conferenceStateSource: MediatorLiveData<ConferenceState>,
    private val audioMuted: LiveData<Boolean>,
    meetingLocked: LiveData<Boolean?>,
    attendeeJoinRequests: LiveData<Collection<AttendeeJoinRequest>>,
    requestError: LiveData<RequestError>,
    screenShareInNotification: LiveData<Event<ScreenShareInfo?>>,
    screenShareOutState: LiveData<RtcPeerState>,
    attendeeNotifications: LiveData<AttendeeNotification>,
    muteAction: LiveData<MuteAction>,
    recordStarted: LiveData<Boolean?>,
    e2eeDisabled: MutableLiveData<Event<Boolean>>,
    annotationNotification: MutableLiveData<AnnotationNotification>,
    lastReceivedChatMessage: LiveData<ChatMessage?>,
    messageToWaitingRoom: LiveData<String>,
    clearChatNotifyEvent: LiveData<Event<Boolean>>,
    videoDisableNotification: LiveData<MeetingNotification>,
): MediatorLiveData<List<Event<MeetingNotification>>>() {

    /**
     * Backing list that is posted as the value; the same instance is posted on every change, and
     * all changes to it happen while synchronized on it.
     */
    internal val notifications = ArrayList<Event<MeetingNotification>>()
    /**
     * Repeating join request timer; stays null until the first non-empty request list arrives and
     * is cancelled when the list becomes empty.
     */
    internal var joinRequestsTimerJob: Job? = null
    /**
     * Set once on the first CONNECTED state and never cleared here; volume notifications are
     * suppressed until then.
     */
    internal var hasConnected = false
    /**
     * Last request list seen, compared against new lists and read by the timer when it fires.
     */
    private var joinRequests: Collection<AttendeeJoinRequest> = listOf()
    /**
     * Latest conference state, read by the request error handler to choose the private message
     * error text.
     */
    private var conferenceState: ConferenceState = ConferenceState.IDLE

    init {
        addSource(conferenceStateSource) { state ->
            conferenceState = state
            // Only the first CONNECTED state counts, and mute changes before that are ignored, so
            // a mute that was already on is announced here once with the speaker-off icon.
            if (!hasConnected && state == ConferenceState.CONNECTED) {
                hasConnected = true
                if (audioMuted.valueOrFalse()) {
                    addNotification(MeetingNotification(MeetingNotification.Type.VOLUME, R.drawable.ic_icon_speaker_off))
                }
            }
        }

        // Repeated equal mute values are filtered out, so each toggle after connection gives one
        // speaker on or off notification.
        addSource(audioMuted.distinctUntilChanged()) { mute ->
            if (hasConnected) {
                val resId = if (mute) R.drawable.ic_icon_speaker_off else R.drawable.ic_icon_speaker_on
                addNotification(MeetingNotification(MeetingNotification.Type.VOLUME, resId))
            }
        }

        addSource(meetingLocked.skipFirstNotNullDistinct()) { locked ->
            if (locked != null) {
                val resId = if (locked) R.string.notification_locked else R.string.notification_unlocked
                addNotification(MeetingNotification(MeetingNotification.Type.LOCK, StringResourceWrapper(resId)))
            }
        }

        addSource(attendeeJoinRequests.distinctUntilChanged()) { requests ->
            if (requests.isEmpty() || joinRequests != requests) {
                addNotification(MeetingNotificationsMapper.createJoinRequestNotification(requests))
            }
            joinRequests = requests
            // Each non-empty change restarts the timer, so the one-minute reminder counts from the
            // latest change.
            if (requests.isNotEmpty()) startJoinRequestsTimer(this) else joinRequestsTimerJob?.cancel()
        }

        addSource(requestError) { error ->
            val state = conferenceState
            val notification = when {
                (error?.type == RequestError.Type.SECURITY_SETTINGS_UPDATE) ->
                    MeetingNotification(MeetingNotification.Type.ERROR, StringResourceWrapper(R.string.security_settings_set_error))
                (error?.type == RequestError.Type.PRIVATE_MESSAGE_SEND_FAILED && state != ConferenceState.CONNECTED) ->
                    MeetingNotification(MeetingNotification.Type.PRIVATE_CHAT_MESSAGE_ERROR, StringResourceWrapper(R.string.notification_private_chat_message_sending_error))
                error?.type == RequestError.Type.PRIVATE_MESSAGE_SEND_FAILED ->
                    MeetingNotification(
                        MeetingNotification.Type.PRIVATE_CHAT_MESSAGE_ERROR,
                        StringResourceWrapper(
                            R.string.error_message_receiver_not_in_conf,
                            error.errorMessage
                                ?: StringResourceWrapper(R.string.contact_name_unknown)
                        )
                    )
                (error?.type == RequestError.Type.SCREENSHARE_INTERRUPTED_BY_RECORDING) ->
                    MeetingNotification(MeetingNotification.Type.SCREENSHARE_INTERRUPTED_RECORDING, StringResourceWrapper(R.string.screenshare_interrupted_by_recording))
                (error?.type == RequestError.Type.ANNOTATION_START_ERROR) ->
                    MeetingNotification(MeetingNotification.Type.ANNOTATION, StringResourceWrapper(R.string.annotation_on_error))
                else -> null
            }
            notification?.let { addNotification(it) }
        }

        addSource(screenShareInNotification.distinctUntilChanged()) { event ->
            val infoNullable = event?.getContentIfNotHandled()
            infoNullable?.let { info ->
                val creatorTypeEnum = if (info.screenShareStarted) MeetingNotification.Type.SCREENSHARE_STARTED else MeetingNotification.Type.SCREENSHARE_ENDED
                val name = info.requesterName ?: StringResourceWrapper(R.string.contact_name_unknown)
                val resId = if (info.screenShareStarted) R.string.screen_sharing_started else R.string.screen_sharing_ended
                addNotification(
                    MeetingNotification(
                        creatorTypeEnum,
                        StringResourceWrapper(resId, name)
                    )
                )
            }
        }

        // The peer state is reduced to failed or not failed, so only a change to failed
        // produces a notification.
        addSource(screenShareOutState.map { it == RtcPeerState.ERROR || it == RtcPeerState.DISCONNECTED }.distinctUntilChanged()) {
            if (it) {
                addNotification(MeetingNotification(MeetingNotification.Type.SCREENSHARE_INTERRUPTED_NETWORK))
            }
        }

        addSource(attendeeNotifications) {
            it?.let { notification ->
                val name = notification.name
                // The text is chosen per attendee notification type; only joined and left use the
                // attendee name.
                val text = when (notification.type) {
                    AttendeeNotification.Type.ATTENDEE_JOINED -> StringResourceWrapper(R.string.user_join_msg, name)
                    AttendeeNotification.Type.ATTENDEE_LEFT -> StringResourceWrapper(R.string.user_left_msg, name)
                    AttendeeNotification.Type.JOIN_DECLINED -> StringResourceWrapper(R.string.error_message_not_sent)
                    AttendeeNotification.Type.MESSAGE_SEND_FAILED -> StringResourceWrapper(R.string.error_message_send_failed)
                    AttendeeNotification.Type.MESSAGE_SENT -> StringResourceWrapper(R.string.convener_role_granted)
                }
                addNotification(
                    when (notification.type) {
                        // Only a send failure is shown as an ERROR; every other attendee type uses
                        // ATTENDEE_LIST_CHANGE, so those replace each other in the list.
                        AttendeeNotification.Type.MESSAGE_SEND_FAILED ->
                            MeetingNotification(MeetingNotification.Type.ERROR, text)
                        else ->
                            MeetingNotification(MeetingNotification.Type.ATTENDEE_LIST_CHANGE, text)
                    }
                )
            }
        }

        addSource(muteAction) {
            it?.let { muteInfo ->
                val attendeeName = muteInfo.requesterName
                // With a muted attendee name the two-name text is used (requester and muted
                // attendee); without one, the single-name text names only the requester.
                val text = muteInfo.attendeeName?.let { otherName ->
                    StringResourceWrapper(
                        R.string.user_mute_other_msg,
                        attendeeName,
                        otherName
                    )
                }
                    ?: StringResourceWrapper(R.string.user_mute_msg, attendeeName)
                val notification = MeetingNotification(MeetingNotification.Type.MUTE_STATE, text)
                addNotification(notification)
            }
        }

        addSource(recordStarted.skipFirstNotNullDistinct()) { record ->
            val resId = if (record) R.string.recording_started else R.string.recording_stopped
            addNotification(MeetingNotification(MeetingNotification.Type.RECORDING, StringResourceWrapper(resId)))
        }

        addSource(lastReceivedChatMessage) { message ->
            if (message != null && !message.isUserMessage && !message.isNotification) {
                addNotification(
                    MeetingNotification(
                        MeetingNotification.Type.CHAT_MESSAGE,
                        ChatNotificationData(
                            message.attendantId,
                            message.imageUrl,
                            message.attendantName,
                            message.message,
                            message.time,
                            message.respondId != null
                        ),
                        arrayOf(R.id.chat_message_container)
                    )
                )
            }
        }

        addSource(messageToWaitingRoom) { message ->
            message?.let {
                addNotification(MeetingNotification(MeetingNotification.Type.MESSAGE_TO_WAITING_ROOM, message))
            }
        }

        addSource(e2eeDisabled) { event ->
            if (event?.content == true) {
                addNotification(MeetingNotification(MeetingNotification.Type.E2EE_DISABLED, StringResourceWrapper(R.string.notification_e2ee_disabled)))
            }
        }

        addSource(annotationNotification) { annotationNotification ->
            annotationNotification?.let {
                // Each annotation state maps to one text, all under the ANNOTATION type, so a new
                // state replaces the previous notice.
                val resId = when (it) {
                    AnnotationNotification.SUSPENDED -> R.string.annotation_read_only_mode
                    AnnotationNotification.STARTED -> R.string.annotation_available
                    AnnotationNotification.NOT_SUPPORTED -> R.string.annotation_error
                }
                addNotification(MeetingNotification(MeetingNotification.Type.ANNOTATION, StringResourceWrapper(resId)))
            }
        }

        addSource(clearChatNotifyEvent) { clear ->
            if (clear.getContentIfNotHandled() == true && !meetingRepository.isHost()) {
                addNotification(
                    MeetingNotification(
                        MeetingNotification.Type.CLEAR_CHAT_MESSAGE,
                        StringResourceWrapper(R.string.chat_cleared_notification)
                    )
                )
            }
        }

        // Ready-made notifications pass through unchanged and still replace any pending one of the
        // same type.
        addSource(videoDisableNotification) { notification -> addNotification(notification) }
    }

    /**
     * Adds a notification under a lock because handlers and the timer coroutine can call this from
     * different threads.
     */
    private fun addNotification(notification: MeetingNotification) {
        synchronized(notifications) {
            // Handled entries are dropped first, then any entry of the same type, then the new one
            // is appended; for example [VOLUME handled, LOCK] plus a new LOCK leaves only the new
            // LOCK.
            notifications.removeAll { it.handled }
            notifications.removeAll { it.content.type == notification.type }
            notifications.add(Event(notification))
            // postValue is used rather than setValue because the timer calls this from a
            // Dispatchers.Default thread.
            postValue(notifications)
        }
    }

    /**
     * Schedules a join request reminder one minute out, replacing any timer already running.
     */
    private fun startJoinRequestsTimer(mediator: NotificationEventsMediator) {
        joinRequestsTimerJob?.cancel()
        // The job reference is stored so that a later call or an empty request list can cancel it.
        joinRequestsTimerJob = CoroutineScope(Dispatchers.Default).launch {
            // 1000 × 60 gives 60000 milliseconds.
            delay(1000 * 60) // 1 minute
            // Reads the current request list when the timer fires, not the list from when it
            // started.
            mediator.addNotification(MeetingNotificationsMapper.createJoinRequestNotification(mediator.joinRequests))
            mediator.meetingRepository.playKnockSound()
            // The running job starts its successor and replaces the stored reference with it, so
            // reminders repeat each minute until a cancel stops the chain.
            startJoinRequestsTimer(mediator)
        }
    }
}
