/*
 * Fallback for updateMobileContactPPN: whatever the error, it writes the PPN through setMobilePPN.
 * A contact with no stored primary phone, or one whose try path failed, still gets the number
 * written and pushed.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.account.AccountInfo
import net.evvotec.sip.domain.model.contact.newcontact.MobileContact

class UpdateMobileContactPPNFunction(
    private val contactId: Long,
    private val sourceId: String,
    private val delegate: FavoritesAndPPNsRepoDelegate,
    private val info: AccountInfo,
    private val phone: MobileContact.Phone
) : Function<Throwable, CompletableSource> {
    override fun apply(error: Throwable): CompletableSource =
        FavoritesAndPPNsRepoDelegate.setMobilePPN(contactId, sourceId, delegate, info, phone)
}
