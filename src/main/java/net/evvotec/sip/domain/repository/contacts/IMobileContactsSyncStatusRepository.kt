package net.evvotec.sip.domain.repository.contacts

import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapPublisher
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable

interface IMobileContactsSyncStatusRepository {
    fun observeSyncStatus(): SingleFlatMapPublisher<*, *>
    /**
     * Callable-backed Singles read their value at subscription time, and again on each
     * resubscription.
     */
    fun getLastSyncTime(): SingleFromCallable<*>
    fun getSyncStatus(): SingleFromCallable<*>
    fun clearSyncStatus(): CompletableFromAction
    fun resetSyncStatus(): CompletableFromAction
}
