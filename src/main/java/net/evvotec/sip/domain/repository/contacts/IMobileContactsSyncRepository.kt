/*
 * Runs mobile contact sync as Completables, both without an account and for a given account with a
 * nullable Android SyncResult. Start and prepare each answer once with a Boolean, and sync data is
 * cleared as a Completable.
 */
package net.evvotec.sip.domain.repository.contacts

import android.content.SyncResult

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import net.evvotec.sip.domain.model.account.AccountInfo

interface IMobileContactsSyncRepository {
    fun syncContactsAsync(): Completable
    fun syncContacts(): Completable
    fun startSync(): Single<Boolean>
    fun prepareSync(): Single<Boolean>
    fun syncContacts(
        account: AccountInfo,
        syncResult: SyncResult?
    ): Completable

    fun observeAccountSync(
        account: AccountInfo,
        syncResult: SyncResult?
    ): Completable

    fun clearSyncData(): Completable
}
