/*
 * Declares the settings operations: reading settings, saving a ring timeout, and giving the
 * allowed digit range.
 */
package net.evvotec.sip.domain.interactors.profile.settings

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlin.ranges.IntRange

interface ISettingsInteractor {
    fun getSettings(): Single<*>
    fun updateSettings(ringTimeout: Long): Completable
    fun getDigitRange(): IntRange
}
