/*
 * Declares the Rx contract for syncing an account's raw contacts in the phone book, covering
 * favorites, primary phones and general upserts. Queries return Single and writes with no result
 * return Completable, so each call does its work when subscribed.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.mobile

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.model.contact.mobile.RawContact
import net.evvotec.sip.domain.model.account.AccountInfo

interface IMobileContactsSyncHelper {
    fun getSyncStatus(accountInfo: AccountInfo): Single<List<RawContact>>

    fun upsertContacts(
        accountInfo: AccountInfo,
        compiledRawContactsChanges: List<RawContact>,
        skipSync: Boolean,
    ): Completable

    fun markContactsAsSynced(rawContacts: List<RawContact>): Completable

    fun getPrimaryNumberStatus(accountInfo: AccountInfo): Single<Pair<Int, Int>>

    fun getFavoriteContactIds(accountInfo: AccountInfo): Single<List<RawContact>>

    fun syncFavoriteContacts(
        accountInfo: AccountInfo,
        serverSourceIds: List<String>
    ): Single<List<String>>

    fun syncPrimaryPhones(
        accountInfo: AccountInfo,
        replacingRawContacts: List<RawContact>
    ): Single<Int>
}
