/*
 * Decides whether silent mode is in effect, and whether call, voicemail, missed-call and message
 * events are silenced, from settings kept in IGlobalStorage. Silent mode is off, on, or on a
 * schedule. Scheduled mode uses a daily start and end time, a set of Calendar day-of-week values
 * and optional manual override timestamps. Each setter that changes the schedule writes storage
 * first and then calls rescheduleTimer. That method keeps one pending worker task set for the next
 * start or end boundary, and when the task fires it signals stateSubject and arms the next one.
 */
package net.evvotec.sip.data.repository.settings

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.data.model.settings.SilentModeEvent
import net.evvotec.sip.data.model.settings.SilentModeState
import net.evvotec.sip.domain.model.messaging.Presence
import net.evvotec.sip.domain.repository.settings.ISilentModeMessagingRepository
import net.evvotec.sip.domain.repository.settings.ISilentModeRepository
import net.evvotec.sip.utils.extensions.RxExtensions
import net.evvotec.sip.utils.extensions.addDay
import net.evvotec.sip.utils.extensions.getMinuteStartMillis
import net.evvotec.sip.utils.extensions.setTimeOfDay
import rx.Observable
import rx.Scheduler
import rx.Subscription
import rx.subjects.BehaviorSubject

class SilentModeRepository @Inject constructor(
    private val globalStorage: IGlobalStorage,
    private val worker: Scheduler.Worker
) : ISilentModeRepository, ISilentModeMessagingRepository {
    /**
     * In-memory copy of the stored day set. It is filled on the first read of exceptions and kept
     * in step by its setter and by clearSilentModeSettings.
     */
    private var daysOfWeek: Set<Int>? = null

    /**
     * Emits a Unit each time a boundary task fires. It starts with no value, so nothing is
     * replayed until the first boundary passes.
     */
    private val stateSubject: BehaviorSubject<Unit> = BehaviorSubject.create()
    /**
     * Held as one function reference so every schedule call passes the same action.
     */
    private val scheduledAction = this::onSilentModeStateChanged
    /**
     * The single pending boundary task. rescheduleTimer cancels it before arming a new one, so at
     * most one is outstanding.
     */
    private var scheduledSubscription: Subscription? = null

    override var isScheduleEnabled: Boolean
        get() = globalStorage.isSilentModeScheduled
        set(value) {
            // Turning the schedule on or off also clears the plain on flag and both manual
            // override times, so no earlier manual choice carries into the new mode. Storage is
            // written before rescheduleTimer because that method reads the state back from
            // storage.
            globalStorage.isSilentModeEnabled = false
            globalStorage.isSilentModeScheduled = value
            globalStorage.manualEnableTime = 0L
            globalStorage.manualDisableTime = 0L
            rescheduleTimer()
        }

    override fun setSilentModeEnabled(enabled: Boolean) {
        // While the schedule is active, only one override timestamp is non-zero: the time of the
        // last manual switch on or of the last switch off. isSilentModeEnabled reads them later.
        // Nothing is rescheduled or signalled here.
        if (globalStorage.isSilentModeScheduled) {
            globalStorage.manualEnableTime = if (enabled) System.currentTimeMillis() else 0L
            globalStorage.manualDisableTime = if (enabled) 0L else System.currentTimeMillis()
        } else {
            globalStorage.isSilentModeEnabled = enabled
            globalStorage.manualEnableTime = 0L
            globalStorage.manualDisableTime = 0L
        }
    }

    /**
     * Off and on are taken as stored. On a schedule, the result is true only when now falls inside
     * the range that began with a manual switch on, or inside a scheduled window that a manual
     * switch off did not cancel.
     */
    override val isSilentModeEnabled: Boolean
        get() = when (getState()) {
            SilentModeState.DISABLED -> false
            SilentModeState.ENABLED -> true
            SilentModeState.SCHEDULED -> {
                // An empty day set means no scheduled day, so the result is false. The day loops
                // below also need at least one day in the set to stop.
                if (exceptions.isNotEmpty()) {
                    val currentTime = System.currentTimeMillis()
                    val manualEnableTime = globalStorage.manualEnableTime
                    val manualDisableTime = globalStorage.manualDisableTime
                    // range produced by a manual switch while the schedule is active
                    val range = when {
                        // A manual switch on runs from that moment to the end of the window it
                        // falls in. For example, with 22:00 to 07:00 and a switch on Monday at
                        // 15:00, the range ends Tuesday at 07:00 if Monday is in the set.
                        manualEnableTime > 0L -> {
                            DatesRange(manualEnableTime, findRangeEnd(manualEnableTime))
                        }

                        // A manual switch off gives a range from the window start found for that
                        // time up to the switch time. It is used below to tell whether the current
                        // window began before that switch.
                        manualDisableTime > 0L -> {
                            DatesRange(findRangeStart(manualDisableTime), manualDisableTime)
                        }

                        else -> DatesRange(0L, 0L)
                    }
                    var to = range.end

                    // Inside a manual switch-on range the result stays true; otherwise the current
                    // scheduled window is worked out from now.
                    if (currentTime !in range.start..<to) {
                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = currentTime
                        // Moves to the first day from today that is in the set and sets that day's
                        // end time. If that end has already passed, the end of the next window is
                        // taken instead.
                        while (!exceptions.contains(calendar[Calendar.DAY_OF_WEEK])) {
                            calendar.addDay()
                        }
                        calendar.setTimeOfDay(silentModeEndTime)

                        to = if (calendar.timeInMillis < currentTime) {
                            findRangeEnd(currentTime)
                        } else {
                            calendar.timeInMillis
                        }
                        val from = findRangeStart(to)

                        // The result is false when now lies outside [from, to) or when range.end
                        // is at or after from. For a manual switch off, the second test means the
                        // switch happened at or after this window began. With no manual switch
                        // range.end is 0, so only the first test counts.
                        if (DatesRange(from, to).let {
                                range.end >= it.start || currentTime !in it.start..<it.end
                            }
                        ) {
                            to = 0L
                        }
                    }
                    if (to > 0L) {
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            }
        }

    /**
     * Each of these checks needs its event flag set in silentModeEvents and silent mode in effect.
     */
    override fun isVibrationSilenced(phone: String): Boolean =
        isEventEnabled(SilentModeEvent.INCOMING_CALL) && isSilentModeEnabled

    override fun isRingtoneSilenced(phone: String): Boolean =
        isEventEnabled(SilentModeEvent.VOICEMAIL) && isSilentModeEnabled

    override fun isSilencedFor(phone: String): Boolean =
        isEventEnabled(SilentModeEvent.MISSED_CALL) && isSilentModeEnabled

    override fun isMessagingSilenced(jid: String): Boolean =
        isEventEnabled(SilentModeEvent.MESSAGE) && isSilentModeEnabled

    /**
     * Only a reachable presence is changed. A copy is built with DND as the persistent state and
     * every other field taken from the input; otherwise the input is returned as is.
     */
    override fun applySilentMode(presence: Presence): Presence =
        if (isEventEnabled(SilentModeEvent.MESSAGE) && isSilentModeEnabled && presence.persistentState.isReachable()) {
            Presence.create(
                presence.status,
                Presence.PersistentState.DND,
                presence.eventState,
                presence.note,
                presence.receiveTime,
                presence.updateTime,
                presence.notifiable
            )
        } else {
            presence
        }

    override var silentModeEvents: BooleanArray
        get() = globalStorage.silentModeEvents
        set(value) {
            globalStorage.silentModeEvents = value
        }

    override var exceptions: Set<Int>
        get() {
            // Reads storage once and then serves the cached set. The setter writes both the cache
            // and storage and reschedules the timer.
            return daysOfWeek ?: globalStorage.silentModeDays.also {
                daysOfWeek = it
            }
        }
        set(value) {
            daysOfWeek = value
            globalStorage.silentModeDays = value
            rescheduleTimer()
        }

    /**
     * Changing the start or end time reschedules, because the pending task was set for the old
     * boundary.
     */
    override var silentModeStartTime: Long
        get() = globalStorage.silentModeStartTime
        set(value) {
            globalStorage.silentModeStartTime = value
            rescheduleTimer()
        }

    override var silentModeEndTime: Long
        get() = globalStorage.silentModeEndTime
        set(value) {
            globalStorage.silentModeEndTime = value
            rescheduleTimer()
        }

    override fun observeSilentMode(): Observable<Boolean> = stateSubject
        .w(SilentModeMapper(this))
        .j { rescheduleTimer() }
        .i(SilentModeMapper(this))

    override fun clearSilentModeSettings() {
        // Calendar day-of-week values run from 1 to 7, so this puts every day back in the set, in
        // both storage and cache.
        globalStorage.silentModeDays = (1..7).toSet().also { daysOfWeek = it }
        rescheduleTimer()
    }

    /**
     * Finds the window start for a timestamp. It takes the start time on that day, moves back one
     * day if that start is not earlier than the timestamp's time, then moves forward day by day to
     * a day in the set. For example, with start 22:00 and a timestamp of Tuesday 07:00, the result
     * is Monday 22:00 if Monday is in the set.
     */
    internal fun findRangeStart(timestamp: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        val nowTimeMillis = calendar.getMinuteStartMillis()
        calendar.setTimeOfDay(silentModeStartTime)
        if (silentModeStartTime >= nowTimeMillis) {
            calendar.add(Calendar.DAY_OF_YEAR, -1)
        }
        while (!exceptions.contains(calendar[Calendar.DAY_OF_WEEK])) {
            calendar.addDay()
        }
        return calendar.timeInMillis
    }

    /**
     * Moves forward from the timestamp's day to the first day in the set and sets the end time. It
     * adds a day when the end is not after the start, since such a window crosses midnight. With
     * 22:00 to 07:00, a Monday timestamp gives Tuesday 07:00.
     */
    internal fun findRangeEnd(timestamp: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        while (!exceptions.contains(calendar[Calendar.DAY_OF_WEEK])) {
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }
        calendar.setTimeOfDay(silentModeEndTime)

        if (silentModeEndTime <= silentModeStartTime) {
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }

        return calendar.timeInMillis
    }

    /**
     * The schedule flag wins over the plain on flag, so a stored on flag is ignored while
     * scheduled.
     */
    internal fun getState(): SilentModeState = when {
        globalStorage.isSilentModeScheduled -> SilentModeState.SCHEDULED
        globalStorage.isSilentModeEnabled -> SilentModeState.ENABLED
        else -> SilentModeState.DISABLED
    }

    /**
     * Indexes the stored array by the enum's ordinal, so the array needs an entry for each
     * SilentModeEvent constant in declaration order.
     */
    internal fun isEventEnabled(event: SilentModeEvent): Boolean =
        globalStorage.silentModeEvents[event.ordinal]

    /**
     * Runs when a boundary task fires. It signals observers first, then arms the next boundary
     * while still scheduled, or cancels the task otherwise.
     */
    private fun onSilentModeStateChanged() {
        stateSubject.onNext(Unit)
        when (getState()) {
            SilentModeState.SCHEDULED -> {
                rescheduleTimer()
            }

            else -> RxExtensions.unsubscribeSafely(scheduledSubscription)
        }
    }

    /**
     * Arms one task for whichever of the next start or end comes first, plus ten seconds so it
     * runs after the boundary. A time at or before now is moved a day on. For example, with start
     * 08:00, end 18:00 and now 09:00 on that scale, delayStart is 23 h, delayEnd is 9 h, and the
     * task runs 9 h 10 s later.
     */
    private fun rescheduleTimer() {
        when (getState()) {
            SilentModeState.SCHEDULED -> {
                val startTime = silentModeStartTime
                val endTime = silentModeEndTime
                val calendar = Calendar.getInstance()
                val now = calendar.getMinuteStartMillis() + calendar.get(Calendar.SECOND) * 1000L
                // 86_400_000L is one day in milliseconds
                val delayStart = if (startTime <= now) {
                    startTime + 86_400_000L
                } else {
                    startTime
                } - now
                val delayEnd = if (endTime <= now) {
                    endTime + 86_400_000L
                } else {
                    endTime
                } - now
                val delay = if (delayStart < delayEnd) delayStart else delayEnd
                // Cancelling first means a reschedule never leaves an older task pending beside
                // the new one.
                RxExtensions.unsubscribeSafely(scheduledSubscription)
                scheduledSubscription = worker.schedule(
                    scheduledAction,
                    delay + RESCHEDULE_DELAY_MILLIS,
                    TimeUnit.MILLISECONDS
                )
            }

            else -> RxExtensions.unsubscribeSafely(scheduledSubscription)
        }
    }

    /**
     * Holds a start and end in epoch milliseconds for isSilentModeEnabled. toString shows only the
     * day of month and the time, and equality and hash use both ends.
     */
    class DatesRange(var start: Long, var end: Long) {
        private val dateFormat = SimpleDateFormat("dd HH:mm")

        override fun toString(): String =
            "${dateFormat.format(start)} to ${dateFormat.format(end)}"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DatesRange) return false

            if (start != other.start) return false

            return end == other.end
        }

        override fun hashCode(): Int {
            var result = start.hashCode()
            result = 31 * result + end.hashCode()
            return result
        }
    }

    companion object {
        private const val ZERO_INDEX = 0
        private val RESCHEDULE_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(10)
    }
}
