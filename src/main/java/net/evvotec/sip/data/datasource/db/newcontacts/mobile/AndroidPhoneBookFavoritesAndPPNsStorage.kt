/*
 * Entry point for editing favorites and primary phone numbers of Android phone book contacts for
 * one account, wrapping task and callable objects in RxJava types. updateFavorite and updatePPN
 * first resolve a group id with MobileContactsLoadTask, falling back to a second load call when
 * the first returns 0. They then hand that id to a save task, while the other methods each wrap a
 * single task call. Every task receives this storage as an argument, so reader, writer and
 * mobileContactsGroupName are what the tasks share.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.mobile

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.R
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesAndPNNs
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.SyncStatus
import net.evvotec.sip.data.model.contact.FavoriteContactEntity
import net.evvotec.sip.data.model.contact.PrimaryPhoneEntity
import net.evvotec.sip.domain.model.account.AccountInfo
import net.evvotec.sip.utils.extensions.ioToMainSingle
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

@StabilityInferred(parameters = 1)
class AndroidPhoneBookFavoritesAndPPNsStorage(
    context: Context,
    val reader: AndroidPhoneBookReader,
    val writer: AndroidPhoneBookWriter
) {

    private val log by lazyLogger(
        AppSoftwareLevel.DataSource.Database,
        AppFeature.User.Contacts.Mobile.Data
    )

    /**
     * Resolved once from string resources when the storage is built, so a later locale change does
     * not update it.
     */
    val mobileContactsGroupName = context.getString(R.string.mobile_contacts_group_title)

    fun updateFavorite(
        accountInfo: AccountInfo,
        mobileContactId: Long,
        contactName: String,
        isFavorite: Boolean
    ): Maybe<String> {
        // fromCallable defers the lookup until subscription; the cast to Long throws if the task
        // returns another type, and that exception reaches the subscriber as an error.
        return Single.fromCallable {
            MobileContactsLoadTask(this, accountInfo, 0).call() as Long
        }
            .flatMap { groupId ->
                // a group id of 0 means the group does not exist yet
                if (groupId != 0L) {
                    Single.just(groupId)
                } else {
                    Single.fromCallable {
                        MobileContactsLoadTask(this, accountInfo, 3).call() as Long
                    }
                }
            }
            .ioToMainSingle()
            .flatMapMaybe { groupId ->
                Maybe.fromCallable {
                    // Maybe.fromCallable completes empty when call returns null, so the returned
                    // Maybe may end without a name; the group id goes into rawContactId and
                    // isFavorite into createIfMissing.
                    ContactNameSaveTask(
                        storage = this,
                        accountInfo = accountInfo,
                        phoneContactId = mobileContactId,
                        contactName = contactName,
                        createIfMissing = isFavorite,
                        rawContactId = groupId
                    ).call()
                }
            }
            .subscribeOn(Rx3Schedulers.getSecondScheduler())
            .observeOn(Rx3Schedulers.getIoScheduler())
    }

    /**
     * Same pipeline as updateFavorite, except that the final step saves primaryPhoneData through
     * PrimaryPhoneSaveTask instead of a contact name.
     */
    fun updatePPN(
        accountInfo: AccountInfo,
        mobileContactId: Long,
        primaryPhoneData: PrimaryPhoneData
    ): Maybe<String> {
        return Single.fromCallable {
            MobileContactsLoadTask(this, accountInfo, 0).call() as Long
        }
            .flatMap { groupId ->
                // a group id of 0 means the group does not exist yet
                if (groupId != 0L) {
                    Single.just(groupId)
                } else {
                    Single.fromCallable {
                        MobileContactsLoadTask(this, accountInfo, 3).call() as Long
                    }
                }
            }
            .ioToMainSingle()
            .flatMapMaybe { groupId ->
                Maybe.fromCallable {
                    PrimaryPhoneSaveTask(
                        storage = this,
                        accountInfo = accountInfo,
                        phoneContactId = mobileContactId,
                        rawContactId = groupId,
                        primaryPhone = primaryPhoneData
                    ).call()
                }
            }.subscribeOn(Rx3Schedulers.getSecondScheduler())
            .observeOn(Rx3Schedulers.getIoScheduler())
    }

    /**
     * No scheduler is set here or in the methods below, so each task runs on the thread that
     * subscribes.
     */
    fun hasNotSyncedChanges(accountInfo: AccountInfo): Single<Boolean> =
        Single.fromCallable { MobileContactsLoadTask(this, accountInfo, 1).call() as Boolean }

    fun accessFavoriteContacts(accountInfo: AccountInfo): Single<ContactFavoritesAndPNNs> =
        Single.fromCallable { MobileContactsLoadTask(this, accountInfo, 2).call() as ContactFavoritesAndPNNs }

    /**
     * The list is copied into a new ArrayList, so changes the caller makes to its own list after
     * this call do not reach the callable; Completable discards the callable's return value.
     */
    fun addAsFavoriteContacts(accountInfo: AccountInfo, favorites: List<FavoriteContactEntity>): Completable =
        Completable.fromCallable(ContactSyncCallable(this, accountInfo, ArrayList(favorites), 0))

    fun removePrimaryPhones(accountInfo: AccountInfo, primaryPhones: List<PrimaryPhoneEntity>): Completable =
        Completable.fromCallable(ContactSyncCallable(this, accountInfo, ArrayList(primaryPhones), 1))

    fun syncFavorite(accountInfo: AccountInfo, mobileContactId: Long): Completable =
        Completable.fromCallable(AccountRawContactCallable(this, accountInfo, mobileContactId, 0))

    fun deleteFavorite(accountInfo: AccountInfo, mobileContactId: Long): Completable =
        Completable.fromCallable(AccountRawContactCallable(this, accountInfo, mobileContactId, 1))

    fun fetchPrimaryPhoneByContactId(accountInfo: AccountInfo, mobileContactId: Long): Single<Triple<String, String, SyncStatus>> =
        Single.fromCallable {
            // Generic casts are unchecked: only the Triple type is verified here, and a wrong
            // element type fails later, where a component is read.
            AccountRawContactCallable(this, accountInfo, mobileContactId, 2).call() as Triple<String, String, SyncStatus>
        }

    fun fetchFavoriteByNumber(accountInfo: AccountInfo, mobileContactId: Long): Single<Pair<String, SyncStatus>> =
        Single.fromCallable {
            AccountRawContactCallable(this, accountInfo, mobileContactId, 3).call() as Pair<String, SyncStatus>
        }

    fun syncPrimaryPhone(accountInfo: AccountInfo, mobileContactId: Long): Completable =
        Completable.fromCallable(AccountRawContactCallable(this, accountInfo, mobileContactId, 4))

    /**
     * Holds the values that updatePPN passes as primaryPhone to PrimaryPhoneSaveTask.
     */
    data class PrimaryPhoneData(val contactName: String, val number: String, val phoneMimeType: Int)
}
