package net.evvotec.sip.data.datasource.rest.gateways.contacts_storage

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.completable.CompletableSubscribeOn
import net.evvotec.sip.domain.model.account.AccountInfo

interface IMobileContactsStorage {
    fun getStoredContacts(): Single<*>

    fun saveContacts(
        account: AccountInfo,
        contacts: List<*>
    ): Single<*>

    /**
     * Returns a completable already bound to a scheduler through subscribeOn.
     */
    fun deleteContacts(contacts: List<*>): CompletableSubscribeOn
}
