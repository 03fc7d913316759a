/*
 * Keeps a silent-mode schedule in storage, uploads it to the server and reports whether silence is
 * in force right now. Setters change the editable storage.settings and mark it saved or unsaved
 * against storage.savedSettings. saveSilentModeSettings then uploads, persists and signals
 * settingsSubject. All state queries read only savedSettings. A one-shot timer on the injected
 * worker is set for the next scheduled on or off switch. When it fires, refreshAction re-arms it
 * and emits on settingsSubject, so observers of observeSilentModeEvents get a freshly computed
 * event at every switch.
 */
package net.evvotec.sip.data.repository.settings.silentmode

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.operators.completable.CompletableAndThenCompletable
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnEach
import io.reactivex.rxjava3.subjects.BehaviorSubject
import net.evvotec.sip.data.datasource.rest.apis.apiV2.SilentModeApi
import net.evvotec.sip.data.datasource.storages.ISilentModeStorage
import net.evvotec.sip.data.model.settings.silentmode.Schedule
import net.evvotec.sip.data.model.settings.silentmode.ServerSilentModeSettings
import net.evvotec.sip.data.model.settings.silentmode.SilentModeState
import net.evvotec.sip.data.model.settings.silentmode.SilentModeState.DISABLED
import net.evvotec.sip.data.model.settings.silentmode.SilentModeState.ENABLED
import net.evvotec.sip.data.model.settings.silentmode.SilentModeState.SCHEDULED
import net.evvotec.sip.domain.model.settings.silentmode.SilentModeCategory
import net.evvotec.sip.domain.model.settings.silentmode.SilentModeEvent
import net.evvotec.sip.domain.model.settings.silentmode.SilentModeSchedule
import net.evvotec.sip.domain.model.settings.silentmode.SilentModeSettings
import net.evvotec.sip.domain.repository.settings.silentmode.ISilentModeRepository
import net.evvotec.sip.domain.repository.settings.silentmode.ISilentModeSettingsRepository
import net.evvotec.sip.utils.extensions.disposeQuietly
import net.evvotec.sip.utils.extensions.getTimeOfDayMillis
import net.evvotec.sip.utils.extensions.setTimeOfDay
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sip.utils.time.ITimeZoneWrapper
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import net.evvotec.sipdata.utils.time.TimeUtils
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The same instance serves both the ISilentModeRepository and the ISilentModeSettingsRepository
 * contracts.
 */
class SilentModeRepository @Inject constructor(
    private val storage: ISilentModeStorage,
    private val worker: Scheduler.Worker,
    private val api: SilentModeApi,
    private val eventTimesCalculator: SilentModeEventTimesCalculator,
    private val timeZoneWrapper: ITimeZoneWrapper
) : ISilentModeRepository, ISilentModeSettingsRepository {

    private val logger by lazyLogger(
        AppSoftwareLevel.Repository,
        AppFeature.User.SilentMode
    )

    /**
     * This holds the single pending timer. Every reschedule disposes the old one first, so at most
     * one refresh is ever queued.
     */
    private var scheduleTimer: Disposable? = null
    /**
     * Each Unit emitted here means the saved state may have changed. Subscribers map it to a new
     * SilentModeEvent.
     */
    private val settingsSubject = BehaviorSubject.create<Unit>()
    /**
     * Holds the upload started in init, so saveSilentModeSettings can dispose it before starting
     * its own upload.
     */
    private var settingsObserver: Disposable? = null
    /**
     * Re-arming comes before the emission, so the next switch is already queued when observers
     * react to this one.
     */
    private val refreshAction = Runnable {
        rescheduleTimer()
        settingsSubject.onNext(Unit)
    }

    /**
     * Runs only when storage has no settings yet. It fills them from prefs, saves them, starts the
     * timer and pushes them to the server, logging any upload error.
     */
    init {
        if (!storage.hasSettings) {
            storage.updateSettingsFromPrefs()
            storage.saveSettings()
            rescheduleTimer()
            uploadSettings(storage.savedSettings).subscribe(
                { },
                { logger.e(it) }
            ).also { settingsObserver = it }
        }
    }

    override fun getSilentModeSettings(): SilentModeSettings = storage.settings

    override fun loadSilentModeSettings() = storage.invalidateSettings()

    override fun clearSimpleSilentState() {
        storage.invalidateSettings()
    }

    override fun isSilentModeEnabled(): Boolean = isSilenceActive()

    override fun isMissedCallsSilenced(): Boolean {
        // Category flags are indexed in CATEGORY_KEYS order, so index 1 is the "missed_calls"
        // entry. The category only counts while silence is currently active.
        return storage.savedSettings.silentCategories[1] && isSilenceActive()
    }

    override fun isNewMessagesSilenced(jid: String): Boolean {
        return storage.savedSettings.silentCategories[2] && isSilenceActive()
    }

    override fun isNewVoicemailsSilenced(phone: String): Boolean {
        return storage.savedSettings.silentCategories[3] && isSilenceActive()
    }

    override fun isIncomingCallsSilenced(): Boolean {
        return storage.savedSettings.silentCategories[0] && isSilenceActive()
    }

    /**
     * The when covers all four event kinds. A schedule that is currently between its on and off
     * times counts the same as simple enabled mode.
     */
    private fun isSilenceActive() =
        when (getLastEvent()) {
            is SilentModeEvent.Disabled, is SilentModeEvent.Enabled.Scheduled.Off -> false
            is SilentModeEvent.Enabled.Scheduled.On, is SilentModeEvent.Enabled.Simple -> true
        }

    /**
     * Every emission, and also every new subscription, re-arms the timer, so the timer is kept
     * running while someone observes.
     */
    override fun observeSilentModeEvents(): ObservableDoOnEach<*> =
        settingsSubject
            .map { getLastEvent() }
            .doOnSubscribe { rescheduleTimer() }
            .doOnNext { rescheduleTimer() } as ObservableDoOnEach<*>

    /**
     * The state check runs first, so a saved schedule always yields a Scheduled event, even when
     * isEnabled is false.
     */
    override fun getLastEvent(): SilentModeEvent {
        return when (getSilentModeState()) {
            ENABLED -> SilentModeEvent.Enabled.Simple()
            SCHEDULED -> {
                val (msToSilentOn, msToSilentOff) = getMillisUntilTransitions()
                // If the next switch is "on", silence is currently off. For example, take a
                // schedule of 09:00–17:00 on Monday. At Monday 08:00, on is 1 h away and off is 9
                // h away, so the result is Off. At 10:00, on is about 6 d 23 h away and off is 7 h
                // away, so the result is On.
                when {
                    msToSilentOn < msToSilentOff -> SilentModeEvent.Enabled.Scheduled.Off()
                    else -> SilentModeEvent.Enabled.Scheduled.On(
                        storage.savedSettings.silentCategories,
                        checkNotNull(storage.savedSettings.schedule) { "SilentMode schedule is null" }.endTime
                    )
                }
            }

            DISABLED -> SilentModeEvent.Disabled
        }
    }

    /**
     * The order matters: a schedule wins over the plain enabled flag.
     */
    private fun getSilentModeState(): SilentModeState = when {
        storage.savedSettings.schedule != null -> SCHEDULED
        isSilentModeActive() -> ENABLED
        else -> DISABLED
    }

    override fun isSilentModeActive(): Boolean = storage.savedSettings.isEnabled

    /**
     * Turning silent mode off also removes any schedule, so a later save sends a delete rather
     * than a stale schedule.
     */
    override fun setSilentModeEnabled(enabled: Boolean) {
        storage.settings.apply {
            isEnabled = enabled
            if (!enabled) {
                schedule = null
            }
        }.also {
            // The same isEquivalentTo comparison ends every setter, so isSaved shows whether edits
            // differ from what was last persisted.
            it.isSaved = storage.savedSettings.isEquivalentTo(it)
        }
    }

    override fun isSilentModeOn(): Boolean =
        isSilentModeActive() && storage.savedSettings.schedule != null

    override fun clearSilentModeSettings() {
        storage.cleanup()
    }

    override fun setScheduleEnabled(enabled: Boolean) {
        storage.settings.also {
            when {
                enabled -> {
                    // An existing schedule is kept. Only a missing schedule is replaced by the
                    // storage default.
                    if (it.schedule == null) it.schedule = storage.defaultSchedule
                }

                else -> it.schedule = null
            }
        }.also {
            it.isSaved = storage.savedSettings.isEquivalentTo(it)
        }
    }

    override fun setSilentModeDays(silentDays: Set<*>) {
        // getSettingsWithSchedule throws unless a schedule is already set. Callers must enable the
        // schedule before they edit days or times.
        with(getSettingsWithSchedule()) {
            second.silentDays = silentDays as Set<Int>
            first
        }.also {
            it.isSaved = storage.savedSettings.isEquivalentTo(it)
        }
    }

    /**
     * Passes all seven Calendar weekday constants, Sunday through Saturday.
     */
    fun selectAllSilentDays() {
        setSilentModeDays(WEEKDAYS_NAMES.keys)
    }

    override fun setEndTime(endTime: Long) {
        with(getSettingsWithSchedule()) {
            second.endTime = endTime
            first
        }.also {
            it.isSaved = storage.savedSettings.isEquivalentTo(it)
        }
    }

    override fun setStartTime(startTime: Long) {
        with(getSettingsWithSchedule()) {
            second.startTime = startTime
            first
        }.also {
            it.isSaved = storage.savedSettings.isEquivalentTo(it)
        }
    }

    override fun setSilentCategories(silentCategories: BooleanArray) {
        storage.settings.apply {
            this.silentCategories = silentCategories
        }.also {
            it.isSaved = storage.savedSettings.isEquivalentTo(it)
        }
    }

    /**
     * Any earlier upload from init is cancelled first. If silent mode was off and stays off, no
     * server call is made. Otherwise uploadSettings persists the settings only after the server
     * call succeeds. The timer is re-armed next, then storage is saved and observers are notified.
     * An upload error ends the chain before these later steps run.
     */
    override fun saveSilentModeSettings(): CompletableAndThenCompletable {
        settingsObserver.disposeQuietly()
        val settings = storage.settings
        return when {
            storage.savedSettings.isEnabled || settings.isEnabled -> uploadSettings(settings)
            else -> Completable.complete()
        }.andThen(
            Completable.fromAction { rescheduleTimer() }
        ).andThen(
            Completable.fromAction {
                storage.saveSettings()
                settingsSubject.onNext(Unit)
            }
        ) as CompletableAndThenCompletable
    }

    override fun restoreDefaults() {
        // Every category flag becomes true. The schedule and the enabled flag are left as they
        // are.
        setSilentCategories(BooleanArray(SilentModeCategory.entries.size) { true })
    }

    /**
     * @return Pair(msToSilentOn, msToSilentOff)
     */
    private fun getMillisUntilTransitions(): Pair<Long, Long> {
        // Both delays are counted from the same nowMs, so they can be compared directly.
        val schedule = storage.savedSettings.schedule
            ?: throw IllegalStateException("Schedule is empty")
        val nowMs = System.currentTimeMillis()
        val nowCalendar = Calendar.getInstance().apply {
            timeInMillis = nowMs
        }
        val msSinceDayStart = nowCalendar.getTimeOfDayMillis()
        // The start counts for today only if today is a silent day and the start is not yet past.
        // An equal time gives a delay of 0. Otherwise the next silent day from tomorrow on is
        // used.
        val msToSilentOn = when {
            nowCalendar[Calendar.DAY_OF_WEEK] in schedule.silentDays
                && schedule.startTime >= msSinceDayStart -> {
                schedule.startTime - msSinceDayStart
            }

            else -> {
                nowCalendar.add(Calendar.DAY_OF_YEAR, 1)
                eventTimesCalculator.advanceToSilentDay(nowCalendar, schedule.silentDays)
                schedule.startTime.setTimeOfDay(nowCalendar)
                nowCalendar.timeInMillis - nowMs
            }
        }
        val offCalendar = Calendar.getInstance().apply {
            timeInMillis = nowMs
        }
        val offMsSinceDayStart = offCalendar.getTimeOfDayMillis()
        val msToSilentOff = when {
            // For a same-day window, the off time works like the on time: today's end if it is
            // still ahead on a silent day, else the end on the next silent day.
            schedule.startTime < schedule.endTime -> {
                when {
                    offCalendar[Calendar.DAY_OF_WEEK] in schedule.silentDays
                        && schedule.endTime > offMsSinceDayStart -> {
                        schedule.endTime - offMsSinceDayStart
                    }

                    else -> {
                        offCalendar.add(Calendar.DAY_OF_YEAR, 1)
                        eventTimesCalculator.advanceToSilentDay(offCalendar, schedule.silentDays)
                        schedule.endTime.setTimeOfDay(offCalendar)
                        offCalendar.timeInMillis - nowMs
                    }
                }
            }

            else -> {
                // The silent period spans midnight and ends on the day after a silent day
                if (offMsSinceDayStart < schedule.endTime) {
                    // Example: start 22:00, end 06:00, silent days {FRIDAY}. On Saturday at 03:00
                    // the calendar steps back to Friday, stays there because Friday is silent,
                    // then moves on to Saturday 06:00, 3 h away. On Saturday at 07:00 there is no
                    // step back, and the result is the next Saturday 06:00.
                    offCalendar.add(Calendar.DAY_OF_YEAR, -1)
                }
                eventTimesCalculator.advanceToSilentDay(offCalendar, schedule.silentDays)
                offCalendar.add(Calendar.DAY_OF_YEAR, 1)
                schedule.endTime.setTimeOfDay(offCalendar)
                offCalendar.timeInMillis - nowMs
            }
        }
        return msToSilentOn to msToSilentOff
    }

    /**
     * The returned settings is storage.settings itself, so changes to the schedule object edit the
     * pending settings directly.
     */
    private fun getSettingsWithSchedule(): Pair<SilentModeSettings, SilentModeSchedule> {
        val settings = storage.settings
        val schedule = checkNotNull(settings.schedule) { "SilentMode schedule is null" }
        return Pair(settings, schedule)
    }

    /**
     * A timer is armed only in the scheduled state. In the enabled and disabled states any pending
     * timer is cancelled, because no switch will happen by itself.
     */
    private fun rescheduleTimer() {
        val state = getSilentModeState()
        if (state == SCHEDULED) {
            val (on, off) = getMillisUntilTransitions()
            // The 10 s offset makes the timer fire after the boundary, not at it, so getLastEvent
            // already reports the new state when refreshAction runs.
            val delay = minOf(on, off).plus(TIMER_OFFSET_MILLIS)
            scheduleTimer.disposeQuietly()
            scheduleTimer = worker.schedule(refreshAction, delay, TimeUnit.MILLISECONDS)
        } else {
            scheduleTimer.disposeQuietly()
        }
    }

    /**
     * Enabled settings are sent with setSilentMode, and disabled settings call deleteSilentMode.
     * The save to storage runs only after the server call completes without error, and
     * subscription happens on the io scheduler.
     */
    private fun uploadSettings(settings: SilentModeSettings): Completable =
        when {
            settings.isEnabled -> {
                require(settings.isEnabled) { "SilentMode is disabled" }
                val (start, end, days) = with(settings.schedule) {
                    // With no schedule, both times are formatted from 0 and every weekday name is
                    // sent, in Sunday-to-Saturday order.
                    if (this == null) {
                        val defaultTime = TimeUtils.formatHoursMinutes(0)
                        Triple(
                            defaultTime,
                            defaultTime,
                            WEEKDAYS_NAMES.values.toTypedArray()
                        )
                    } else {
                        Triple(
                            TimeUtils.formatHoursMinutes(startTime),
                            TimeUtils.formatHoursMinutes(endTime),
                            silentDays.map { weekdayIndex ->
                                WEEKDAYS_NAMES[weekdayIndex]
                                    ?: throw IllegalArgumentException("Incorrect silentDay index: $weekdayIndex")
                            }.toTypedArray()
                        )
                    }
                }
                // Events list the keys of the true flags. For example, [true, false, true, false]
                // sends "incoming_calls" and "new_messages".
                api.setSilentMode(
                    ServerSilentModeSettings(
                        Schedule(start, end, timeZoneWrapper.getTimeZoneId(), days),
                        events = settings.silentCategories
                            .withIndex()
                            .filter { it.value }.map { CATEGORY_KEYS[it.index] }.toTypedArray()
                    )
                )
            }

            else -> api.deleteSilentMode()
        }
            .andThen(Completable.fromAction { storage.saveSettings() })
            .subscribeOn(Rx3Schedulers.io)

    internal companion object {
        // The order must match the silentCategories indices used by the is…Silenced checks.
        val CATEGORY_KEYS = arrayOf(
            "incoming_calls",
            "missed_calls",
            "new_messages",
            "new_voicemails",
        )
        // Maps Calendar.DAY_OF_WEEK values to server day names. A silent day missing from this map
        // makes uploadSettings throw.
        val WEEKDAYS_NAMES = mapOf(
            Calendar.SUNDAY to "sun",
            Calendar.MONDAY to "mon",
            Calendar.TUESDAY to "tue",
            Calendar.WEDNESDAY to "wed",
            Calendar.THURSDAY to "thu",
            Calendar.FRIDAY to "fri",
            Calendar.SATURDAY to "sat",
        )
        // This is 10,000 ms, added to each timer delay.
        val TIMER_OFFSET_MILLIS = TimeUnit.SECONDS.toMillis(10)
    }
}
