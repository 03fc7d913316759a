/*
 * Contract for checking contact center availability remotely, clearing the cached result and
 * reading it synchronously.
 */
package net.evvotec.sip.data.repository.teleagent

import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess
import net.evvotec.sip.data.model.teleagent.HasContactCenterResponse

interface IContactCenterRepository {

    fun checkContactCenterAvailability(): SingleDoOnSuccess<HasContactCenterResponse>

    fun clearPrefs()

    fun hasContactCenter(): Boolean
}
