/*
 * Declares the silent mode operations: reading, resetting and syncing settings, switching silent
 * mode and its schedule, setting categories, and observing hunt groups and administration state.
 */
package net.evvotec.sip.domain.interactors.profile.silentmode

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.settings.silentmode.SilentModeSettings

interface ISilentModeSettingsInteractor {
    fun getSettings(): SilentModeSettings
    fun resetSettings()
    fun syncSettings(): Completable
    fun observeHuntGroups(): Single<*>
    /**
     * The returned flag tells the caller whether settings were reloaded while the schedule was
     * being switched.
     */
    fun setScheduleEnabled(enabled: Boolean): Boolean
    fun observeAdministration(): Flowable<*>
    fun setSilentModeEnabled(enabled: Boolean)
    fun setCategories(categories: BooleanArray)
}
