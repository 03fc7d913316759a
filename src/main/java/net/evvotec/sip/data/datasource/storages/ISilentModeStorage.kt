/*
 * Contract for silent mode: an enabled flag, current and saved SilentModeSettings, the stored and
 * default schedules, and operations to save, reload from prefs, invalidate and clear the settings.
 */
package net.evvotec.sip.data.datasource.storages

import net.evvotec.sip.domain.model.settings.silentmode.SilentModeSchedule
import net.evvotec.sip.domain.model.settings.silentmode.SilentModeSettings

interface ISilentModeStorage {
    fun isSilentModeEnabled(): Boolean
    val settings: SilentModeSettings
    fun invalidateSettings()
    fun cleanup()
    fun saveSettings()
    fun readSchedule(): SilentModeSchedule
    val savedSettings: SilentModeSettings
    fun updateSettingsFromPrefs()
    fun clearSilentModePrefs()

    val hasSettings: Boolean

    val defaultSchedule: SilentModeSchedule
}
