/*
 * Merges incoming notification events, the connecting flag, a filter switch and the current tab
 * direction into a single stream of the notification that should be on screen. Incoming
 * notifications are filtered, then queued with at most one waiting entry per type. They are shown
 * one at a time, each held for a fixed period by a coroutine job. While that job is active,
 * nothing else advances the queue, except removals and same-type updates, which cancel the job
 * first. A join request that arrives while connecting is held back until connecting ends.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.livedata.valueOrFalse
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.JoinRequestNotificationData
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.MeetingNotification
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.MeetingNotificationsMapper
import net.evvotec.anymeeting.meeting.ui.features.pager.model.MeetingTabDirection
import java.util.ArrayDeque
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The value is the notification being shown, or null when nothing is shown, and it is always set
 * through postValue.
 */
class MeetingNotificationsMediator(
    val mapper: MeetingNotificationsMapper,
    private val coroutineScope: CoroutineScope,
    meetingNotifications: LiveData<List<Event<MeetingNotification>>?>,
    private val connectingVisibility: LiveData<out Boolean?>,
    filterEnabledData: MutableLiveData<out Boolean?>,
    directionData: MutableLiveData<out MeetingTabDirection?>
) : MediatorLiveData<MeetingNotification?>() {
    /**
     * When the filter is enabled and the direction is CHAT, these types are dropped on arrival;
     * attendeeTypes does the same for ATTENDEE.
     */
    private val chatTypes: Array<MeetingNotification.Type> =
        arrayOf(MeetingNotification.Type.CHAT_MESSAGE)
    private val attendeeTypes: Array<MeetingNotification.Type> =
        arrayOf(MeetingNotification.Type.JOIN_REQUEST)
    /**
     * enqueueNotification removes older waiting entries of the same type before appending, unless
     * that type is the one currently shown.
     */
    private val queue: ArrayDeque<MeetingNotification> = ArrayDeque()

    /**
     * Its size is the threshold a new join request's list must reach to be shown. Because it is a
     * set, entries seen again do not grow it.
     */
    private val joinRequests: CopyOnWriteArraySet<Any> = CopyOnWriteArraySet()

    private var isConnecting = false
    /**
     * Only one join request is kept here; a later one arriving during connecting overwrites it.
     */
    private var pendingNotification: MeetingNotification? = null

    private var filterEnabled = false
    private var direction = MeetingTabDirection.DEFAULT

    private var currentNotification: MeetingNotification? = null
    /**
     * While this job is active it keeps the current notification on screen and blocks
     * showNextNotification.
     */
    private var updateJob: Job? = null

    init {
        // A null value counts as not connecting. When connecting ends, the held join request is
        // processed once and then cleared.
        addSource(
            connectingVisibility, Observer { _: Boolean? ->
                this.isConnecting = connectingVisibility.value ?: false

                if (!this.isConnecting) {
                    val removed = pendingNotification

                    if (removed != null) {
                        this.processNotification(removed)
                        this.pendingNotification = null
                    }
                }
            })

        addSource(
            meetingNotifications,
            Observer { events: List<Event<MeetingNotification>>? ->
                val notifications: List<MeetingNotification>? = events
                    ?.mapNotNull {
                        // mapNotNull drops any event whose content comes back null.
                        it.getContentIfNotHandled()
                    }

                notifications?.forEach { notification ->
                    val type = notification.type

                    // A removal clears waiting entries of that type. If that type is on screen,
                    // its timer is cancelled so the next one shows at once.
                    if (notification.remove) {
                        queue.removeAll { it.type == type }

                        if (currentNotification?.type == type) {
                            updateJob?.cancel()
                            showNextNotification()
                        }

                        // removing a join request notification also clears the tracked join requests
                        if (type == MeetingNotification.Type.JOIN_REQUEST) joinRequests.clear()
                    } else if (!(this.filterEnabled && direction == MeetingTabDirection.CHAT && chatTypes.contains(
                            type
                        )) && !(this.filterEnabled && direction == MeetingTabDirection.ATTENDEE && attendeeTypes.contains(
                            type
                        ))
                    ) {
                        // This is reached only for notifications not filtered out. For example, a
                        // chat message is dropped while filtering on the CHAT tab.
                        if (type == MeetingNotification.Type.JOIN_REQUEST && isConnecting) {
                            pendingNotification = notification
                        } else {
                            this.processNotification(notification)
                        }
                    }
                }
            })

        // The flag is read when later notifications arrive; it does not affect entries already
        // queued.
        addSource(filterEnabledData, Observer { enabled: Boolean? ->
            this.filterEnabled = enabled!!
        })

        addSource(directionData, Observer { directionData: MeetingTabDirection? ->
            this.direction = directionData!!
        })
    }

    /**
     * Example: with 2 join requests tracked, a notification listing 3 is added and shown, while
     * one listing 1 is ignored.
     */
    fun processNotification(notification: MeetingNotification) {
        if (notification.type == MeetingNotification.Type.JOIN_REQUEST) {
            val data: JoinRequestNotificationData? =
                notification.data as? JoinRequestNotificationData

            if (data != null) {
                val size = joinRequests.size

                if (data.joinRequests.size >= size) { // in case if new join request has arrived
                    joinRequests.addAll(data.joinRequests)
                    enqueueNotification(notification)
                }
            }
        } else enqueueNotification(notification)
    }

    private fun enqueueNotification(notification: MeetingNotification) {
        // When the incoming type is the one on screen, it goes to the front and the timer is
        // cancelled, so it replaces the current notification immediately.
        val shouldUpdateInPlace = currentNotification?.type == notification.type

        // cancel current update job if notification will be updated
        if (shouldUpdateInPlace) {
            // Without this cancel, the active-job guard in showNextNotification would leave the
            // old one showing until its timer ran out.
            updateJob?.cancel()
            queue.addFirst(notification)
        } else {
            // remove notifications of the same type to avoid queuing
            queue.removeAll { it.type == notification.type }
            queue.add(notification)
        }

        showNextNotification()
    }

    private fun showNextNotification() {
        val updateJob = this.updateJob

        if (updateJob != null && updateJob.isActive) {
            return
        }

        // Posting null with an empty queue hides whatever was shown.
        if (queue.isEmpty()) {
            currentNotification = null
            this.postValue(null)
        } else {
            currentNotification = queue.removeFirst()

            this.updateJob = coroutineScope.launch {
                this@MeetingNotificationsMediator.postValue(currentNotification)

                // join requests stay visible longer than other notifications
                val visiblePeriod = if (currentNotification?.type == MeetingNotification.Type.JOIN_REQUEST) {
                    5000L
                } else 2000L

                delay(visiblePeriod)

                // The job is still active while this coroutine runs, so it must be nulled first;
                // otherwise the recursive call would hit the guard and stop the queue.
                this@MeetingNotificationsMediator.updateJob = null
                showNextNotification()
            }
        }
    }
}
