/*
 * Maps silent-mode settings onto ISilentModeRepository, mostly one call per method. The schedule
 * flag is kept in step with the exceptions set. Every change to the start time, end time or
 * exceptions sets that flag to whether exceptions exist. Changing the days leaves the flag as it
 * is.
 */
package net.evvotec.sip.domain.interactors.profile

import net.evvotec.sip.domain.repository.administration.IAppAdministrationRepository
import net.evvotec.sip.domain.repository.settings.ISilentModeRepository
import net.evvotec.sip.utils.extensions.toRxJava1Observable
import rx.Emitter
import rx.Observable

class SilentModeSettingsInteractor(
    private val silentModeRepository: ISilentModeRepository,
    private val appAdministrationRepository: IAppAdministrationRepository
) : ISilentModeSettingsInteractor {

    override fun isSilentModeEnabled(): Boolean = silentModeRepository.isSilentModeEnabled()

    override fun getSilentModeFrom(): Long = silentModeRepository.getSilentModeStartTime()

    override fun resetSilentMode() {
        silentModeRepository.clearSilentModeSettings()
    }

    override fun isSilentModeScheduled(): Boolean = silentModeRepository.isScheduleEnabled()

    /**
     * The schedule flag is set from the stored exceptions before the time is written. With
     * exceptions {3} the flag becomes true. With an empty set it becomes false.
     */
    override fun setSilentModeFrom(value: Long) {
        setSilentModeOverride(getSilentModeExceptions().isNotEmpty())
        silentModeRepository.setSilentModeStartTime(value)
    }

    override fun setSilentModeTo(value: Long) {
        setSilentModeOverride(getSilentModeExceptions().isNotEmpty())
        silentModeRepository.setSilentModeEndTime(value)
    }

    override fun setSilentModeDays(value: BooleanArray) {
        silentModeRepository.setDaysOfWeek(value)
    }

    /**
     * Exceptions are stored first, and the flag then follows the new set, so passing an empty set
     * turns scheduling off.
     */
    override fun setSilentModeExceptions(value: Set<Int>) {
        silentModeRepository.setExceptions(value)
        setSilentModeOverride(value.isNotEmpty())
    }

    override fun getSilentModeTo(): Long = silentModeRepository.getSilentModeEndTime()

    /**
     * Only the enabled flag changes here. The schedule flag and the stored times are left
     * untouched.
     */
    override fun setSilentModeEnabled(value: Boolean) = silentModeRepository.setSilentModeEnabled(value)

    override fun setSilentModeOverride(value: Boolean) {
        silentModeRepository.setScheduleEnabled(value)
    }

    override fun getSilentModeExceptions(): Set<Int> = silentModeRepository.getExceptions()

    override fun getSilentModeDays(): BooleanArray = silentModeRepository.getDaysOfWeek()

    /**
     * LATEST backpressure keeps only the newest administration state when the downstream lags.
     */
    override fun observeAppAdministration(): Observable<Boolean> =
        appAdministrationRepository.observeAppAdministration().toObservable().toRxJava1Observable(Emitter.BackpressureMode.LATEST)
}
