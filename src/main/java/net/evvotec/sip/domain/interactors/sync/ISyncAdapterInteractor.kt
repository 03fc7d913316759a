/*
 * Contract for one contacts sync run, returned as a lazy Completable chain.
 */
package net.evvotec.sip.domain.interactors.sync

import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable

interface ISyncAdapterInteractor {

    fun performSync(forceSync: Boolean): SingleFlatMapCompletable<*>

}
