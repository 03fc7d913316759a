/*
 * Contract for silent mode settings: load, save (returned as a Completable chained with andThen),
 * clear and read them. Separate setters cover the enabled flag, the categories, the schedule flag,
 * the start and end times and the days, and restoreDefaults resets them.
 */
package net.evvotec.sip.domain.repository.settings.silentmode

import io.reactivex.rxjava3.internal.operators.completable.CompletableAndThenCompletable
import net.evvotec.sip.domain.model.settings.silentmode.SilentModeSettings

interface ISilentModeSettingsRepository {

    fun loadSilentModeSettings()
    fun saveSilentModeSettings(): CompletableAndThenCompletable
    fun clearSilentModeSettings()
    fun getSilentModeSettings(): SilentModeSettings

    fun setSilentModeEnabled(enabled: Boolean)
    fun setSilentCategories(silentCategories: BooleanArray)
    fun setScheduleEnabled(enabled: Boolean)
    fun setStartTime(time: Long)
    fun setEndTime(time: Long)
    fun setSilentModeDays(days: Set<*>)
    fun restoreDefaults()
}
