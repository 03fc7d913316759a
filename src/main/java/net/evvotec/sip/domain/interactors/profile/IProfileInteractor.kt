/*
 * Declares profile access: one asynchronous profile load, synchronous flag and identity getters, a
 * reset, and a call-through check.
 */
package net.evvotec.sip.domain.interactors.profile

import io.reactivex.rxjava3.core.Single

interface IProfileInteractor {

    fun loadProfile(): Single<*>

    fun isEnabled(): Boolean

    fun isAvailable(): Boolean

    fun getDisplayName(): String?

    fun getDeviceId(): String?

    fun reset()

    fun isCallThroughAvailable(): Single<Boolean>
}
