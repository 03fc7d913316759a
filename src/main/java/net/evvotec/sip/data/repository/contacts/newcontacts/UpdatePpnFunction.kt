package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.account.AccountInfo
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.MobileContact
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact

/**
 * Turns a contact into a Completable that checks a primary phone number and stores it. Conference
 * bridges always fail with IllegalStateException.
 */
internal class UpdatePpnFunction(
    private val primaryPhoneNumber: String,
    private val repository: ContactRepository,
    private val accountInfo: AccountInfo
) : Function<Contact, Completable> {
    override fun apply(contact: Contact): Completable = when (contact) {
        is MobileContact -> {
            // A null contactId throws IllegalArgumentException from apply itself, not as an error
            // signal of the returned Completable.
            val jid = requireNotNull(contact.contactId) { "Contact contactId is null!" }
            // andThen subscribes the lookup only after validation completes, so a validation error
            // skips the lookup and the update.
            repository.favoritesDelegate.validateContactAndPhoneNumber(jid, primaryPhoneNumber)
                .andThen(
                    repository.mobileDelegate
                        .getContactByJid(jid)
                        .flatMap(
                            MobilePPNsChangeDataFunction(
                                primaryPhoneNumber = primaryPhoneNumber,
                                jid = jid
                            )
                        )
                )
                .flatMapCompletable(
                    UpdatePpnCompletableFunction(
                        jid = jid,
                        repository = repository,
                        accountInfo = accountInfo
                    )
                )
        }

        is ActiveDirectoryContact -> {
            // The active directory path has no fallback: a failed lookup or phone check fails the
            // whole chain before the record update. The stored name falls back to "user" when
            // phoneticLastName is null.
            repository.favoritesDelegate.validateContactAndPhoneNumber(
                contact.contactId,
                primaryPhoneNumber
            ).andThen(repository.run {
                adDelegate.contactADDataSource.fetchByKey(
                    key = contact.contactId,
                    function = ContactEntityLookupFunction(contact.contactId, 0)
                )
                    .flatMapCompletable(
                        ContactADCheckPhoneExistFunction(
                            primaryPhoneNumber = primaryPhoneNumber,
                            jid = contact.contactId
                        )
                    )
            })
                .andThen(
                    repository.favoritesDelegate.tryUpdateExistingPPNRecord(
                        jid = contact.contactId,
                        type = Contact.Type.ACTIVE_DIRECTORY,
                        name = contact.details.phoneticLastName ?: "user",
                        primaryPhoneNumber = primaryPhoneNumber
                    )
                )
        }

        is PersonalContact -> {
            // Unlike the active directory path, errors from the personal lookup or phone check are
            // handed to ContactPersonalCheckPhoneExistFallback instead of failing the chain
            // directly.
            repository.favoritesDelegate
                .validateContactAndPhoneNumber(contact.contactId, primaryPhoneNumber)
                .andThen(
                    repository.personalDelegate.dataSource.
                    fetchByKey(
                        key = contact.contactId,
                        function = ContactEntityLookupFunction(
                            contact.contactId,
                            1
                        )
                    ).flatMapCompletable(
                        ContactPersonalCheckPhoneExistFunction(
                            primaryPhoneNumber = primaryPhoneNumber,
                            jid = contact.contactId
                        )
                    ).onErrorResumeNext(
                        ContactPersonalCheckPhoneExistFallback(jid = contact.contactId)
                    )
                )
                .andThen(
                    repository.favoritesDelegate.tryUpdateExistingPPNRecord(
                        jid = contact.contactId,
                        type = Contact.Type.PERSONAL,
                        name = "privateContact.personalContact",
                        primaryPhoneNumber = primaryPhoneNumber
                    )
                )
        }

        is ConferenceBridgeContact -> Completable.error(
            IllegalStateException("The conference bridges does not support primary phone numbers.")
        )
    }
}
