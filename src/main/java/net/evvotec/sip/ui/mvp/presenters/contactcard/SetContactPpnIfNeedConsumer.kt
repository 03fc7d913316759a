/*
 * Picks a default phone number for a contact that has none marked primary and passes it, with the
 * stored URI, to the presenter's setPPN. Contacts that already have a primary number, and contacts
 * with no phone numbers, are left alone.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import android.net.Uri
import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.domain.extensions.phoneNumbers
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.MobileContact
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact

class SetContactPpnIfNeedConsumer(
    private val presenter: ContactCardFragmentPresenter,
    private val uri: Uri
) : Consumer<Contact> {
    override fun accept(contact: Contact) {
        // A ConferenceBridgeContact counts as having a primary, so it is never changed. The when
        // has no else branch, so any new Contact subtype must be handled here.
        val hasPrimary = when (contact) {
            is ActiveDirectoryContact -> {
                // A primary flag on either a details phone or the extension counts, and a null
                // details or extension counts as no primary.
                contact.details?.phones?.any { it.isPrimary } == true || contact.extension?.isPrimary == true
            }
            is MobileContact -> contact.phones.any { it.isPrimary }
            is PersonalContact -> contact.phones.any { it.isPrimary }
            is ConferenceBridgeContact -> true
        }
        if (!hasPrimary && contact.phoneNumbers.isNotEmpty()) {
            val contactIsActiveDirectoryWithSingleExtension = contact is ActiveDirectoryContact
            val activeDirectoryContactExtension = (contact as? ActiveDirectoryContact)?.extension
            // An Active Directory contact with an extension uses the extension's number. Other
            // contacts fall back to the first entry of phoneNumbers, which the check above
            // guarantees exists.
            val phone = if (
                contactIsActiveDirectoryWithSingleExtension &&
                activeDirectoryContactExtension != null
            ) {
                activeDirectoryContactExtension.number
            } else {
                contact.phoneNumbers.first()
            }
            // If the chosen number is null, nothing is set.
            phone?.let { presenter.setPPN(uri, it) }
        }
    }
}
