/*
 * Contract for what the base screen observes: two calling feature flags, connectivity, and a
 * single call-through flag.
 */
package net.evvotec.sip.domain.interactors.base

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface IBaseActivityInteractor {

    fun observeCallsToExternalNumbersFeature(): Observable<Boolean>

    fun observeEmergencyCallingFeature(): Observable<Boolean>

    fun observeNetworkState(): Observable<Boolean>

    fun getCallThroughForAndroidFeature(): Single<Boolean>
}
