package net.evvotec.sip.data.datasource.rest.gateways.contacts_storage

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.model.contact.mobile.RawContact
import net.evvotec.sip.data.model.contact.mobile.SyncStat
import net.evvotec.sip.domain.model.account.AccountInfo

/**
 * The server copy of the user's mobile contacts.
 */
interface IMobileContactsStorage {
    fun getStoredContacts(): Single<List<RawContact>>

    /**
     * Sends the changed contacts and returns the counts and the contacts the server accepted.
     */
    fun updateRawContacts(
        accountInfo: AccountInfo,
        rawContacts: List<RawContact>
    ): Single<Pair<SyncStat, List<RawContact>>>

    fun deleteContacts(sourceIds: List<String>): Completable
}
