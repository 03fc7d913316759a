/*
 * Contract for silent-mode settings: start and end times as Longs, a set of Int exceptions,
 * per-day flags as a BooleanArray, and override and enabled flags. It has separate clear calls for
 * the mode and for its schedule.
 */
package net.evvotec.sip.data.datasource.storages.preferences

interface ISilentModePrefs {
    fun isSilentModeActive(): Boolean

    fun clearSilentMode()

    fun setSilentModeStart(time: Long)

    fun getSilentModeStart(): Long

    fun setSilentModeExceptions(exceptions: Set<Int>)

    fun getSilentModeExceptions(): HashSet<Int>

    fun isSilentModeScheduled(): Boolean

    fun setSilentModeDays(days: BooleanArray)

    fun getSilentModeDays(): BooleanArray

    fun setSilentModeEnd(time: Long)

    fun getSilentModeEnd(): Long

    fun setSilentModeOverride(override: Boolean)

    fun clearSilentModeSchedule()

    fun isSilentModeOverride(): Boolean

    fun setSilentModeEnabled(enabled: Boolean)
}
