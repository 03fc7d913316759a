/*
 * Contract for client instance data; last login time and instance-id saving return RxJava types,
 * and ClientInstanceStorage defers the save until subscription.
 */
package net.evvotec.sip.data.datasource.storages

import io.reactivex.rxjava3.internal.operators.completable.CompletableDefer
import io.reactivex.rxjava3.internal.operators.single.SingleJust

interface IClientInstanceStorage {
    fun getLastLoginTimeSingle(): SingleJust<Long>
    fun getClientInstanceHash(): String
    fun saveInstanceId(instanceId: Long): CompletableDefer
    fun clearCallerId()
    fun setClientInstanceHash(clientInstanceHash: String)
}
