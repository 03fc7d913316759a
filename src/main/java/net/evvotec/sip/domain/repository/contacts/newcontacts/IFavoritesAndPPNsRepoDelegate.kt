/*
 * Mobile contacts are updated by a numeric id plus a source id and account, while other contacts
 * use a string id; the sync takes a no-cache switch.
 */
package net.evvotec.sip.domain.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Completable
import net.evvotec.sip.domain.model.account.AccountInfo
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.MobileContact

/**
 * The favourites and primary phone numbers of every contact source, synced with the server.
 */
interface IFavoritesAndPPNsRepoDelegate {
    fun syncFavoritesAndPpns(noCache: Boolean, accountInfo: AccountInfo): Completable
    fun updateMobileFavorite(contactId: Long, sourceId: String, accountInfo: AccountInfo, isFavorite: Boolean): Completable
    fun updateMobileContactPPN(contactId: Long, accountInfo: AccountInfo, sourceId: String, phone: MobileContact.Phone): Completable
    fun updateFavorite(contactId: String, phoneNumber: String, isFavorite: Boolean): Completable
    /**
     * Unlike the mobile variant, this one also takes the contact type and a phone label.
     */
    fun updatePPN(contactId: String, type: Contact.Type, phoneLabel: String, phoneNumber: String): Completable
}
