package net.evvotec.sip.data.datasource.storages

import net.evvotec.sip.domain.model.settings.silentmode.SilentModeSchedule
import net.evvotec.sip.domain.model.settings.silentmode.SilentModeSettings

interface ISilentModeStorage {
    fun isSilentModeActive(): Boolean
    fun getSilentModeSettings(): SilentModeSettings
    fun resetSilentModeSettings()
    fun cleanup()
    fun saveSilentModeSettings()
    fun getSilentModeSchedule(): SilentModeSchedule
    /**
     * Nullable, unlike getSilentModeSettings, so callers must handle null.
     */
    fun getSavedSilentModeSettings(): SilentModeSettings?
    fun revertSilentModeChanges()
    fun applySilentModeChanges()
}
