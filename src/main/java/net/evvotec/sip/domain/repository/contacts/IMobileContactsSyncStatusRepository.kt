/*
 * Streams contact sync status as a Flowable. The last-sync-time and status getters each answer
 * once with a Boolean, and clear and reset run as Completables.
 */
package net.evvotec.sip.domain.repository.contacts

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

import net.evvotec.sip.domain.model.contact.mobile.SyncStatus

interface IMobileContactsSyncStatusRepository {
    fun observeSyncStatus(): Flowable<SyncStatus>
    fun getLastSyncTime(): Single<Boolean>
    fun getSyncStatus(): Single<Boolean>
    fun clearSyncStatus(): Completable
    fun resetSyncStatus(): Completable
}
