/*
 * Declares the silent mode settings store: an enabled flag, a schedule of start and end times,
 * days of week and exceptions, plus per-sender silencing checks and an observable of the enabled
 * state.
 */
package net.evvotec.sip.domain.repository.settings

import rx.Observable

interface ISilentModeRepository {
    fun isSilentModeEnabled(): Boolean
    fun getSilentModeStartTime(): Long
    fun clearSilentModeSettings()
    fun isScheduleEnabled(): Boolean
    /**
     * Start and end times are set as a count of seconds.
     */
    fun setSilentModeStartTime(seconds: Long)
    fun setSilentModeEndTime(seconds: Long)
    fun setDaysOfWeek(days: BooleanArray)
    fun setExceptions(exceptions: Set<Int>)
    fun getSilentModeEndTime(): Long
    fun setSilentModeEnabled(value: Boolean)
    fun setScheduleEnabled(value: Boolean)
    fun getExceptions(): Set<Int>
    fun getDaysOfWeek(): BooleanArray
    fun isSilencedFor(from: String): Boolean
    fun observeSilentMode(): Observable<Boolean>
    fun isRingtoneSilenced(from: String): Boolean

    fun isVibrationSilenced(from: String): Boolean
}
