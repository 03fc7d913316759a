package net.evvotec.sip.domain.interactors.sync

import android.app.Activity
import android.content.SyncResult
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.contact.mobile.SyncStatus

/**
 * shouldSync is the only synchronous decision here.
 */
interface IMobileContactsSyncInteractor {

    /**
     * Prepares the mobile contacts synchronization.
     */
    fun prepareSync(): Completable

    /**
     * Performs the mobile contacts synchronization.
     */
    fun startSync(): Completable

    /**
     * Disables the mobile contacts synchronization.
     */
    fun cancelSync(): Completable

    /**
     * Resets the mobile contacts synchronization.
     */
    fun resetSync(): Completable

    /**
     * @return Synchronization status.
     */
    fun getSyncStatus(): Single<Boolean>

    /**
     * @param activity The activity that requests the contacts permission.
     * @return Whether the contacts permission is granted.
     */
    fun requestContactsPermission(activity: Activity): Single<Boolean>

    /**
     * @return Whether contacts sync should run this time.
     */
    fun shouldSync(forced: Boolean): Boolean

    /**
     * @param result Synchronization result.
     */
    fun applySyncResult(result: SyncResult): Completable

    /**
     * @return Emits synced contacts.
     */
    fun observeContacts(): Flowable<SyncStatus>

    /**
     * @return An amount of currently synced contacts.
     */
    fun getContactsCount(): Single<Boolean>

    /**
     * Get synced contacts.
     */
    fun loadLocalContacts(): Single<Boolean>

    /**
     * @return Last synchronization result.
     */
    fun getLastSyncResult(): Single<Boolean>

    /**
     * @param forced is true only if sync triggered by user, if it triggered programmatically, its false.
     */
    fun syncContacts(forced: Boolean): Completable
}
