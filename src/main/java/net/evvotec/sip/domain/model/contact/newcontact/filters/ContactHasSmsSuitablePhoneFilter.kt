/*
 * Keeps contacts that have at least one phone accepted by a predicate from the injected
 * SmsSuitablePhonesFilter, chosen by contact kind. Personal and mobile contacts each use their own
 * fixed predicate. Directory contacts get a predicate chosen by whether they have detail text and
 * an extension. Conference bridge contacts are always rejected.
 */
package net.evvotec.sip.domain.model.contact.newcontact.filters

import net.evvotec.sip.domain.extensions.hasDetailText
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.MobileContact
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact

class ContactHasSmsSuitablePhoneFilter(
    private val smsSuitablePhonesFilter: SmsSuitablePhonesFilter
) : IContactsFilter {

    override fun filter(contacts: Collection<Contact>): Collection<Contact> {
        return contacts.filterTo(mutableListOf()) { contact ->
            when (contact) {
                is PersonalContact -> contact.phones.any(
                    smsSuitablePhonesFilter.selectPersonalPhoneFilter()
                )
                is MobileContact -> contact.phones.any(
                    smsSuitablePhonesFilter.selectMobilePhoneFilter()
                )
                is ActiveDirectoryContact -> {
                    val hasDetailText = contact.hasDetailText()
                    val hasExtension = contact.extension != null
                    val phones = contact.details?.phones

                    // A directory contact with no details or no phone list yields false instead of
                    // failing.
                    phones?.any(smsSuitablePhonesFilter.selectPhoneFilter(hasDetailText, hasExtension)) ?: false
                }

                is ConferenceBridgeContact -> false
            }
        }
    }
}
