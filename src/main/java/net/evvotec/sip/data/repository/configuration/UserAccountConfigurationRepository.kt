/*
 * Contract for getting the user account configuration and resetting its request state.
 */
package net.evvotec.sip.data.repository.configuration

import io.reactivex.rxjava3.core.Observable
import net.evvotec.sip.data.model.configuration.UserAccountConfiguration

interface UserAccountConfigurationRepository {
    fun getConfig(): Observable<UserAccountConfiguration>
    fun clear()
}
