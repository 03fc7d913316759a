package net.evvotec.sip.domain.interactors.sync

import android.app.Activity
import android.content.SyncResult
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.completable.CompletablePeek
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import java.util.Optional

/**
 * Several methods return concrete RxJava operator classes instead of Completable or Single. Every
 * implementation must build exactly those operator types, and changing a return type changes this
 * contract for all callers. shouldSync is the only synchronous decision here.
 */
interface IMobileContactsSyncInteractor {

    /**
     * Prepares the mobile contacts synchronization.
     */
    fun prepareSync(): CompletablePeek

    /**
     * Performs the mobile contacts synchronization.
     */
    fun startSync(): Completable

    /**
     * Disables the mobile contacts synchronization.
     */
    fun cancelSync(): CompletablePeek

    /**
     * Resets the mobile contacts synchronization.
     */
    fun resetSync(): CompletablePeek

    /**
     * @return Synchronization status.
     */
    fun getSyncStatus(): SingleDoOnSubscribe<*>

    /**
     * @param activity The activity that requests the contacts permission.
     * @return Whether the contacts permission is granted.
     */
    fun requestContactsPermission(activity: Activity): SingleFromCallable<Boolean>

    /**
     * @return Whether contacts sync should run this time.
     */
    fun shouldSync(forced: Boolean): Boolean

    /**
     * @param result Synchronization result.
     */
    fun applySyncResult(result: SyncResult): CompletablePeek

    /**
     * @return Emits synced contacts.
     */
    fun observeContacts(): Flowable<*>

    /**
     * @return An amount of currently synced contacts.
     */
    fun getContactsCount(): Single<Int>

    /**
     * Get synced contacts.
     */
    fun loadLocalContacts(): SingleFromCallable<*>

    /**
     * @return Last synchronization result.
     */
    fun getLastSyncResult(): SingleDoOnSuccess<Optional<SyncResult>>

    /**
     * @param forced is true only if sync triggered by user, if it triggered programmatically, its false.
     */
    fun syncContacts(forced: Boolean): CompletablePeek
}
