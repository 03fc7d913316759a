/*
 * Exposes client instance data kept in ISharedPrefs, wrapping the last login time and the
 * instance-id save in RxJava types.
 */
package net.evvotec.sip.data.datasource.storages

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.completable.CompletableDefer
import io.reactivex.rxjava3.internal.operators.single.SingleJust
import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs

class ClientInstanceStorage(val sharedPrefs: ISharedPrefs) : IClientInstanceStorage {

    override fun getLastLoginTimeSingle(): SingleJust<Long> {
        // The prefs are read when this method runs, not on subscription, so every subscriber gets
        // that captured value.
        return Single.just(sharedPrefs.getLastLoginTime()) as SingleJust<Long>
    }

    override fun getClientInstanceHash(): String = sharedPrefs.getClientInstanceHash()

    override fun saveInstanceId(instanceId: Long): CompletableDefer {
        // The supplier runs only when the returned Completable is subscribed, once per
        // subscription.
        return CompletableDefer(ClientInstanceSaveSupplier(this, instanceId))
    }

    override fun clearCallerId() = sharedPrefs.clearCallerId()

    override fun setClientInstanceHash(clientInstanceHash: String) {
        sharedPrefs.setClientInstanceHash(clientInstanceHash)
    }
}
