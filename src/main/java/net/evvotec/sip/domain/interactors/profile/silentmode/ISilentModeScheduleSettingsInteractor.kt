/*
 * Declares how the silent mode schedule is edited: its start and end times, its days, switching it
 * off, and reading it back.
 */
package net.evvotec.sip.domain.interactors.profile.silentmode

import java.util.LinkedHashSet
import net.evvotec.sip.domain.model.settings.silentmode.SilentModeSchedule

interface ISilentModeScheduleSettingsInteractor {
    fun setScheduleStart(startTime: Long)
    fun setScheduleEnd(endTime: Long)
    fun clearSchedule()
    fun setScheduleDays(days: LinkedHashSet<*>)
    fun getSchedule(): SilentModeSchedule
}
