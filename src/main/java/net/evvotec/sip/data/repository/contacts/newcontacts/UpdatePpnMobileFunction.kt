/*
 * Records the primary phone for a mobile contact, using the same try-then-fallback shape as the
 * favorite update. The input pair carries the contact name and the chosen phone. The current
 * primary phone is fetched by the numeric jid, and TryUpdateExistingMobileContactPPNRecordFunction
 * tries to update that record. Any error from the fetch or from that attempt hands over to
 * UpdateMobileContactPPNFunction with the same arguments.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import net.evvotec.sip.data.datasource.db.newcontacts.mobile.AccountRawContactCallable
import net.evvotec.sip.domain.model.account.AccountInfo
import net.evvotec.sip.domain.model.contact.newcontact.MobileContact
import net.evvotec.sip.utils.extensions.ioToMainSingle

internal class UpdatePpnMobileFunction(
    private val jid: String,
    private val repository: ContactRepository,
    private val accountInfo: AccountInfo
) : Function<Pair<String, MobileContact.Phone>, Completable> {
    override fun apply(phoneInfo: Pair<String, MobileContact.Phone>): Completable {
        val (contactName, primaryPhone) = phoneInfo
        val favoritesDelegate = repository.favoritesDelegate
        // A non-numeric jid throws NumberFormatException here, during apply, before any
        // Completable exists.
        val jidLong = jid.toLong()
        val parseResult = favoritesDelegate.androidPhoneBookFavoritesAndPPNsStorage
            .fetchPrimaryPhoneByContactId(accountInfo, jidLong)
            .ioToMainSingle()

        // Falls back to the full PPN update when the existing record can't be updated
        return parseResult.flatMapCompletable(
            TryUpdateExistingMobileContactPPNRecordFunction(
                contactId = jidLong,
                sourceId = contactName,
                delegate = favoritesDelegate,
                info = accountInfo,
                phone = primaryPhone
            )
        ).onErrorResumeNext(
            UpdateMobileContactPPNFunction(
                contactId = jidLong,
                sourceId = contactName,
                delegate = favoritesDelegate,
                info = accountInfo,
                phone = primaryPhone
            )
        )
    }
}
