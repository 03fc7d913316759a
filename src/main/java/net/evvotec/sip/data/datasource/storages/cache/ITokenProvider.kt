/*
 * Declares storage for application tokens keyed by sub-type, with read, store, remove, invalidate
 * and an observable that emits only when the token differs from the last emitted one.
 */
package net.evvotec.sip.data.datasource.storages.cache

import io.reactivex.rxjava3.internal.operators.observable.ObservableDistinctUntilChanged
import net.evvotec.sip.data.model.auth.ApplicationToken
import java.util.Optional

interface ITokenProvider {
    fun getToken(tokenSubType: String?): ApplicationToken?
    fun clear()
    fun removeToken(tokenSubType: String?)
    fun observeToken(
        tokenSubType: String
    ): ObservableDistinctUntilChanged<Optional<ApplicationToken>, Optional<ApplicationToken>>
    fun invalidateToken(tokenSubType: String?)
    fun storeToken(token: ApplicationToken?)
}
