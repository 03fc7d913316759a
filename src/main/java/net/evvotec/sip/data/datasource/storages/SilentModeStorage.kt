package net.evvotec.sip.data.datasource.storages

import javax.inject.Singleton
import net.evvotec.sip.data.datasource.storages.preferences.ISilentModePrefs
import net.evvotec.sip.domain.model.settings.silentmode.SilentModeSchedule
import net.evvotec.sip.domain.model.settings.silentmode.SilentModeSettings

/**
 * Storage class for managing silent mode settings.
 *
 * @param sharedPrefs Shared preferences for silent mode settings.
 */
@Singleton
class SilentModeStorage(
    private val sharedPrefs: ISilentModePrefs
) : ISilentModeStorage {

    // Editable copy of the saved settings, created on first access
    private var cachedSettings: SilentModeSettings? = null

    // Settings as last saved to preferences
    override var savedSettings: SilentModeSettings = loadSettingsFromPrefs()
        private set

    override fun isSilentModeEnabled(): Boolean = sharedPrefs.isSilentModeScheduled()

    /**
     * Returns the same mutable object until invalidateSettings or cleanup. Caller edits stay in
     * memory and reach prefs only through saveSettings.
     */
    override val settings: net.evvotec.sip.domain.model.settings.silentmode.SilentModeSettings get() {
        // Return cached instance when available
        cachedSettings?.let { return it }

        // Start editing from a copy of the saved settings
        val settings = savedSettings.clone()
        cachedSettings = settings
        return settings
    }

    override fun invalidateSettings() {
        // Force re-initialization on next access
        cachedSettings = null
    }

    /**
     * Writes whatever the working copy holds. If there is none yet, it is first cloned from
     * savedSettings.
     */
    override fun saveSettings() {
        val settings = this.settings
        sharedPrefs.setSilentModeEnabled(settings.isEnabled)
        sharedPrefs.setSilentModeDays(settings.silentCategories)

        // Without a schedule, only the override flag is cleared. The stored start, end and
        // exceptions keep their old values.
        settings.schedule?.let { schedule ->
            sharedPrefs.setSilentModeOverride(true)
            sharedPrefs.setSilentModeStart(schedule.startTime)
            sharedPrefs.setSilentModeEnd(schedule.endTime)
            sharedPrefs.setSilentModeExceptions(schedule.silentDays)
        } ?: run {
            sharedPrefs.setSilentModeOverride(false)
        }

        // Mark as saved and remember the saved state
        settings.isSaved = true
        // A fresh clone becomes the baseline that updateSettingsFromPrefs compares against.
        savedSettings = settings.clone()
    }

    override fun clearSilentModePrefs() {
        sharedPrefs.clearSilentModeSchedule()
    }

    override fun cleanup() {
        // Clear both underlying prefs and in-memory state
        sharedPrefs.clearSilentMode()
        // Reloaded after clearing, so savedSettings matches the cleared prefs and not the previous
        // values.
        savedSettings = loadSettingsFromPrefs()
        cachedSettings = null
    }

    override fun updateSettingsFromPrefs() {
        // Enabled only when at least one silent category is selected
        val enabled = (sharedPrefs.isSilentModeOverride() || sharedPrefs.isSilentModeActive()) &&
                sharedPrefs.getSilentModeDays().any { it }
        // A schedule needs the active flag and at least one exception entry. Otherwise the
        // schedule is set to null.
        val hasSchedule = sharedPrefs.isSilentModeActive() &&
                sharedPrefs.getSilentModeExceptions().isNotEmpty()

        // Updates the working copy, creating it from savedSettings if needed.
        settings.apply {
            this.isEnabled = enabled
            this.schedule = if (hasSchedule) readSchedule() else null
            // Recomputed against savedSettings, so this is false whenever the prefs differ from
            // the last saved state.
            this.isSaved = savedSettings.isEquivalentTo(this)
        }
    }

    override fun readSchedule(): net.evvotec.sip.domain.model.settings.silentmode.SilentModeSchedule = net.evvotec.sip.domain.model.settings.silentmode.SilentModeSchedule(
        sharedPrefs.getSilentModeStart(),
        sharedPrefs.getSilentModeEnd(),
        sharedPrefs.getSilentModeExceptions()
    )

    /**
     * Settings count as stored once silent mode or its schedule override was written.
     */
    override val hasSettings: Boolean
        get() = sharedPrefs.isSilentModeActive() || sharedPrefs.isSilentModeOverride()

    // The same 17:00 to 06:00 window, every day, that the prefs return when nothing is stored.
    override val defaultSchedule: SilentModeSchedule
        get() = SilentModeSchedule(61200000L, 21600000L, (1..7).toSet())

    private fun loadSettingsFromPrefs(): net.evvotec.sip.domain.model.settings.silentmode.SilentModeSettings =
        net.evvotec.sip.domain.model.settings.silentmode.SilentModeSettings(
            isEnabled = sharedPrefs.isSilentModeActive(),
            silentCategories = sharedPrefs.getSilentModeDays(),
            schedule = when {
                // Loading needs both override and active for a schedule. updateSettingsFromPrefs
                // accepts either flag plus a selected category.
                sharedPrefs.isSilentModeOverride() && sharedPrefs.isSilentModeActive() ->
                    SilentModeSchedule(
                        sharedPrefs.getSilentModeStart(),
                        sharedPrefs.getSilentModeEnd(),
                        sharedPrefs.getSilentModeExceptions()
                    )
                else -> null
            },
            isSaved = true // Initialize with SAVED state from storage
        )
}
