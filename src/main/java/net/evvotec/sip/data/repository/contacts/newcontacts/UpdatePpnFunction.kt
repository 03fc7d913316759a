/*
 * Sets a contact's primary phone number, choosing the path by contact subtype. Mobile, Active
 * Directory and personal contacts each validate the id and number through
 * FavoritesAndPPNsRepoDelegate, then load the stored contact and check the number on it, and only
 * then write. An error from validation, or from the check outside the personal path, ends the
 * Completable before the write. Mobile contacts are written through UpdatePpnMobileFunction and
 * the other two through favoritesDelegate.updatePPN. Conference bridges are refused with an
 * IllegalStateException error.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADEntity
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalEntity
import net.evvotec.sip.domain.model.account.AccountInfo
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.MobileContact
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact

internal class UpdatePpnFunction(
    private val primaryPhoneNumber: String,
    private val repository: ContactRepository,
    private val accountInfo: AccountInfo
) : Function<Contact, Completable> {
    /**
     * Each branch builds its whole chain when apply runs, so updatePPN is called then, but its
     * Completable is subscribed only after the checks before it complete.
     */
    override fun apply(contact: Contact): Completable = when (contact) {
        is MobileContact -> {
            // requireNotNull throws IllegalArgumentException from apply itself rather than
            // returning an error Completable.
            val jid = requireNotNull(contact.id) { "Contact contactId is null!" }
            // The loaded mobile contact and the number go through MobilePPNsChangeDataFunction,
            // and UpdatePpnMobileFunction turns its result into the write.
            FavoritesAndPPNsRepoDelegate.validateContactAndPhoneNumber(jid, primaryPhoneNumber)
                .andThen(
                    repository.mobileDelegate
                        .observeContactById(jid)
                        .flatMap(
                            MobilePPNsChangeDataFunction(
                                primaryPhoneNumber = primaryPhoneNumber,
                                jid = jid
                            )
                        )
                )
                .flatMapCompletable(
                    UpdatePpnMobileFunction(
                        jid = jid,
                        repository = repository,
                        accountInfo = accountInfo
                    )
                )
        }

        is ActiveDirectoryContact -> {
            // Active Directory contacts are validated and looked up by identity, not by jid, and
            // the stored label falls back to user when details or its contactType is null.
            FavoritesAndPPNsRepoDelegate.validateContactAndPhoneNumber(
                contact.identity,
                primaryPhoneNumber
            ).andThen(repository.run {
                // cast fails the stream with a ClassCastException if the fetched value is not a
                // ContactADEntity, which skips the write.
                adDelegate.contactADDataSource.fetchByKey(
                    key = contact.identity,
                    function = ContactEntityLookupFunction(contact.identity, 0)
                )
                    .cast(ContactADEntity::class.java)
                    .flatMapCompletable(
                        CheckPhoneExistFunction(
                            phoneNumber = primaryPhoneNumber,
                            contactId = contact.identity
                        )
                    )
            })
                .andThen(
                    repository.favoritesDelegate.updatePPN(
                        contactId = contact.identity,
                        type = Contact.Type.ACTIVE_DIRECTORY,
                        phoneLabel = contact.details?.contactType ?: "user",
                        phoneNumber = primaryPhoneNumber
                    )
                )
        }

        is PersonalContact -> {
            // Unlike the Active Directory path, errors from the lookup, cast or phone check go to
            // ContactPersonalCheckPhoneExistFallback, whose outcome decides whether updatePPN
            // runs; the label is a fixed string.
            FavoritesAndPPNsRepoDelegate
                .validateContactAndPhoneNumber(contact.id, primaryPhoneNumber)
                .andThen(
                    repository.personalDelegate.contactPersonalDataSource.
                    getContactById(
                        contactId = contact.id,
                        mapFunction = ContactEntityLookupFunction(
                            contact.id,
                            1
                        )
                    ).cast(ContactPersonalEntity::class.java).flatMapCompletable(
                        ContactPersonalCheckPhoneExistFunction(
                            primaryPhoneNumber = primaryPhoneNumber,
                            jid = contact.id
                        )
                    ).onErrorResumeNext(
                        ContactPersonalCheckPhoneExistFallback(jid = contact.id)
                    )
                )
                .andThen(
                    repository.favoritesDelegate.updatePPN(
                        contactId = contact.id,
                        type = Contact.Type.PERSONAL,
                        phoneLabel = "privateContact.personalContact",
                        phoneNumber = primaryPhoneNumber
                    )
                )
        }

        is ConferenceBridgeContact -> Completable.error(
            IllegalStateException("The conference bridges does not support primary phone numbers.")
        )
    }
}
