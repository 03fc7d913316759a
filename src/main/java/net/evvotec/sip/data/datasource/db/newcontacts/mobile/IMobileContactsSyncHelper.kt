package net.evvotec.sip.data.datasource.db.newcontacts.mobile

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.SyncStatus
import net.evvotec.sip.data.model.contact.FavoriteContactEntity
import net.evvotec.sip.data.model.contact.PrimaryPhoneEntity
import net.evvotec.sip.domain.model.account.AccountInfo

/**
 * Reads return Single and writes return Completable or Single, so callers decide where and when
 * each runs by subscribing.
 */
interface IMobileContactsSyncHelper {
    fun getSyncStatus(accountInfo: AccountInfo): Single<*>

    fun upsertContacts(
        accountInfo: AccountInfo,
        contacts: List<*>,
        forceUpdateAll: Boolean,
    ): Completable

    /**
     * Takes raw contact row ids, not source or contact ids.
     */
    fun deleteRawContacts(rawContacts: List<Long>): Completable

    fun getPrimaryNumberStatus(accountInfo: AccountInfo): Single<List<Pair<String, SyncStatus>>>

    fun getFavoriteContactIds(accountInfo: AccountInfo): Single<*>

    fun syncFavoriteContacts(
        accountInfo: AccountInfo,
        entities: List<FavoriteContactEntity>
    ): Single<*>

    fun syncPrimaryPhones(
        accountInfo: AccountInfo,
        entities: List<PrimaryPhoneEntity>
    ): Single<*>
}
