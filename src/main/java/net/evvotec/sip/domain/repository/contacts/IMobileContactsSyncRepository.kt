package net.evvotec.sip.domain.repository.contacts

import android.content.SyncResult

import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import io.reactivex.rxjava3.internal.operators.completable.CompletablePeek
import io.reactivex.rxjava3.internal.operators.flowable.FlowableFlatMapCompletableCompletable
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable

import net.evvotec.sip.domain.model.account.AccountInfo

interface IMobileContactsSyncRepository {
    /**
     * Peek only adds side-effect hooks; the sync itself runs when the Completable is subscribed.
     */
    fun syncContactsAsync(): CompletablePeek
    fun syncContacts(): CompletablePeek
    fun startSync(): SingleDoOnSubscribe<*>
    fun prepareSync(): SingleDoOnSubscribe<*>
    fun performAccountSync(
        account: AccountInfo,
        syncResult: SyncResult
    ): SingleFlatMapCompletable<*>

    fun observeAccountSync(
        account: AccountInfo,
        syncResult: SyncResult
    ): FlowableFlatMapCompletableCompletable<*>

    /**
     * The action runs on each subscription, not when this method is called.
     */
    fun clearSyncData(): CompletableFromAction
}
