/*
 * Acts on an existing phone book PPN record for updateMobileContactPPN. When the stored number
 * equals the new one, a record still marked ADDED_NOT_SYNCED is resent with the record's own
 * source id; otherwise nothing is done. A different number is written and pushed through
 * setMobilePPN.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.SyncStatus
import net.evvotec.sip.domain.model.account.AccountInfo
import net.evvotec.sip.domain.model.contact.newcontact.MobileContact

class TryUpdateExistingMobileContactPPNRecordFunction(
    private val contactId: Long,
    private val sourceId: String,
    private val delegate: FavoritesAndPPNsRepoDelegate,
    private val info: AccountInfo,
    private val phone: MobileContact.Phone
) : Function<Triple<String, String, SyncStatus>, CompletableSource> {
    override fun apply(it: Triple<String, String, SyncStatus>): CompletableSource {
        val (phoneNumberSourceId, phoneNumber, syncStatus) = it
        // For example, a stored "123" with new "456" goes to setMobilePPN, while a stored "456"
        // that is SYNCED just completes.
        return if (phoneNumber == phone.number) {
            if (syncStatus == SyncStatus.ADDED_NOT_SYNCED) {
                FavoritesAndPPNsRepoDelegate.updateMobilePPN(delegate, info, contactId, phoneNumberSourceId, phone.number)
            } else {
                Completable.complete()
            }
        } else {
            FavoritesAndPPNsRepoDelegate.setMobilePPN(contactId, sourceId, delegate, info, phone)
        }
    }
}
