/*
 * Passes each schedule edit straight to the silent mode settings repository and reads the schedule
 * back from the stored silent mode settings.
 */
package net.evvotec.sip.domain.interactors.profile.silentmode

import java.util.LinkedHashSet
import net.evvotec.sip.domain.model.settings.silentmode.SilentModeSchedule
import net.evvotec.sip.domain.repository.settings.silentmode.ISilentModeSettingsRepository

class SilentModeScheduleSettingsInteractor(
    private val silentModeSettingsRepository: ISilentModeSettingsRepository
) : ISilentModeScheduleSettingsInteractor {

    override fun setScheduleStart(startTime: Long) {
        silentModeSettingsRepository.setStartTime(startTime)
    }

    override fun setScheduleEnd(endTime: Long) {
        silentModeSettingsRepository.setEndTime(endTime)
    }

    /**
     * Clearing only switches the schedule off through the repository; the start time, end time and
     * days are not touched here.
     */
    override fun clearSchedule() = silentModeSettingsRepository.setScheduleEnabled(false)

    override fun setScheduleDays(days: LinkedHashSet<*>) {
        silentModeSettingsRepository.setSilentModeDays(days)
    }
    override fun getSchedule(): SilentModeSchedule {
        // error() throws IllegalStateException when either the settings or their schedule is null,
        // so callers get a non-null schedule or an exception.
        return silentModeSettingsRepository.getSilentModeSettings()?.schedule
            ?: error("SilentMode schedule is null")
    }
}
