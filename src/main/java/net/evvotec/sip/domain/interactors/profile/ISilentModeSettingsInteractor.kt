/*
 * Silent-mode settings contract: start and end times as Long values, a per-day BooleanArray, a set
 * of Int exceptions, enable and schedule flags, a reset, and a stream of app-administration state.
 */
package net.evvotec.sip.domain.interactors.profile

import rx.Observable

interface ISilentModeSettingsInteractor {
    fun getSilentModeFrom(): Long
    fun setSilentModeFrom(value: Long)
    fun getSilentModeTo(): Long
    fun setSilentModeTo(value: Long)
    fun getSilentModeDays(): BooleanArray
    fun setSilentModeDays(value: BooleanArray)
    fun getSilentModeExceptions(): Set<Int>
    fun setSilentModeExceptions(value: Set<Int>)

    fun isSilentModeEnabled(): Boolean
    fun setSilentModeEnabled(value: Boolean)
    fun isSilentModeScheduled(): Boolean

    fun setSilentModeOverride(fromSettings: Boolean)
    fun observeAppAdministration(): Observable<Boolean>
    fun resetSilentMode()
}
