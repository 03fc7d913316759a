/*
 * Keeps the contacts that a FieldsSearchStringMatcher finds in their text fields or phone numbers.
 * filter walks the input once and builds, for each contact type, a list of text fields and a list
 * of numbers. It asks the matcher about the text first and then about the numbers. Kept contacts
 * go into a new list in input order, and a null matcher turns the filter off.
 */
package net.evvotec.sip.domain.model.contact.newcontact.filters

import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.MobileContact
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact

class ContactMatchSearchPatternFilter(private val searchMatcher: FieldsSearchStringMatcher?) : IContactsFilter {

    override fun filter(contacts: Collection<Contact>): Collection<Contact> {
        // With no matcher the input collection itself is returned, not a copy.
        if (searchMatcher == null) return contacts

        val result = ArrayList<Contact>()

        for (contact in contacts) {
            when (contact) {
                is PersonalContact -> {
                    val phones = mutableListOf<String>()
                    phones.addAll(contact.phones.map { phoneNumber -> phoneNumber.number })
                    // E-mail addresses are matched as text fields, ahead of the other fields
                    val fields = contact.emails.map { email -> email.address } + listOf(
                        contact.displayName,
                        contact.company,
                        contact.jobPosition
                    )
                    // || short-circuits, so the numbers are checked only when no text field
                    // matched; the result is the same either way, only the work differs.
                    if (searchMatcher.matchesAnyField(fields) || searchMatcher.matchesAnyNumber(phones)) {
                        result.add(contact)
                    }
                }
                is ConferenceBridgeContact -> {
                    val fields = listOf(
                        contact.displayName
                    )
                    // A conference bridge is searched only by its display name and its single
                    // number.
                    val numbers = listOf(
                        contact.number
                    )
                    if (searchMatcher.matchesAnyField(fields) || searchMatcher.matchesAnyNumber(numbers)) {
                        result.add(contact)
                    }
                }
                is ActiveDirectoryContact -> {
                    // Missing details give null entries here; matchesText returns false for null,
                    // so these entries never match and need not be removed.
                    val fields = listOf(
                        contact.displayName,
                        contact.jid,
                        contact.details?.jobTitle,
                        contact.details?.email,
                        contact.details?.department
                    )
                    val numbers = mutableListOf<String>()
                    contact.details?.phones?.also { numbers.addAll(it.map { number -> number.number }) }
                    // The extension goes to the front so it is tested first: details phones ["030
                    // 1"] and extension "42" give ["42", "030 1"]. Null details or a null
                    // extension simply leaves that part out.
                    contact.extension?.number?.also { numbers.add(0, it) }
                    if (searchMatcher.matchesAnyField(fields) || searchMatcher.matchesAnyNumber(numbers)) {
                        result.add(contact)
                    }
                }
                is MobileContact -> {
                    val phones = mutableListOf<String>()
                    phones.addAll(contact.phones.map { phoneNumber -> phoneNumber.number })
                    // E-mail addresses are matched as text fields, ahead of the other fields
                    val fields = contact.emails.map { email -> email.address } + listOf(
                        contact.displayName,
                        contact.company,
                        contact.job,
                        contact.department,
                        contact.location
                    )
                    // Mobile contacts also search department and location, beyond the kinds of
                    // fields searched for personal contacts.
                    if (searchMatcher.matchesAnyField(fields) || searchMatcher.matchesAnyNumber(phones)) {
                        result.add(contact)
                    }
                }
            }
        }
        return result
    }
}
