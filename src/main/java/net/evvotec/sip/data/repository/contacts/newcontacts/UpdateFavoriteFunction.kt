/*
 * Sets or clears the favorite flag on a contact, choosing the storage path by contact subtype.
 * Mobile contacts are reloaded by jid from the mobile delegate, and each emitted contact goes to
 * UpdateFavoriteMobileFunction. The mobile contacts are refreshed only after that stream
 * completes. The other three subtypes go straight to the favorites delegate with a contact id and
 * a derived or fixed value in the phoneNumber argument.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.account.AccountInfo
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.MobileContact
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact

internal class UpdateFavoriteFunction(
    private val jid: String,
    private val repository: ContactRepository,
    private val accountInfo: AccountInfo,
    private val favorite: Boolean
) : Function<Contact, Completable> {
    override fun apply(contact: Contact): Completable = with(contact) {
        // Active Directory contacts send their contactType, or "user" when details or contactType
        // is null. Personal and conference-bridge contacts each send a fixed string for their
        // kind. On the mobile branch, doOnComplete runs the refresh only on success, not on error.
        when (this) {
            is MobileContact -> repository.mobileDelegate.observeContactById(jid)
                .flatMapCompletable(
                    UpdateFavoriteMobileFunction(
                        jid = jid,
                        repository = repository,
                        accountInfo = accountInfo,
                        favorite = favorite
                    )
                )
                .doOnComplete { repository.mobileDelegate.refreshContacts() }
            is ActiveDirectoryContact -> repository.favoritesDelegate
                .updateFavorite(
                    contactId = identity,
                    phoneNumber = details?.contactType ?: "user",
                    isFavorite = favorite
                )
            is PersonalContact -> repository.favoritesDelegate
                .updateFavorite(
                    contactId = jid,
                    phoneNumber = "privateContact.personalContact",
                    isFavorite = favorite
                )
            is ConferenceBridgeContact -> repository.favoritesDelegate
                .updateFavorite(
                    contactId = jid,
                    phoneNumber = "privateContact.conferenceBridge",
                    isFavorite = favorite
                )
        }
    }
}
