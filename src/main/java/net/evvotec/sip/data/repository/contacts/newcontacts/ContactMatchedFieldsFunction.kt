/*
 * Filters a collection of contacts down to those whose fields match a search, pairing each kept
 * contact with the fields that matched. The contact's concrete subtype decides which values are
 * gathered: single-valued fields go in one map, multi-valued fields in a second map (or null), and
 * phone numbers in a list. All three go to the injected filter's collectMatchedFields. Contacts
 * with no matched fields are dropped, so the output can be shorter than the input and is empty
 * when nothing matches. Output order follows the input collection's iteration order.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.extensions.getAllPhoneNumbers
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.ContactAndMatchedFields
import net.evvotec.sip.domain.model.contact.newcontact.ContactAndMatchedFields.Field
import net.evvotec.sip.domain.model.contact.newcontact.MobileContact
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact
import net.evvotec.sip.domain.model.contact.newcontact.filters.ContactMatchSearchPatternTransformingFilter

/**
 * Holds no state besides the filter, so one instance can map every emission of a stream of contact
 * collections.
 */
internal class ContactMatchedFieldsFunction(
    private val filter: ContactMatchSearchPatternTransformingFilter,
) : Function<Collection<Contact>, Collection<ContactAndMatchedFields>> {
    override fun apply(contacts: Collection<Contact>): Collection<ContactAndMatchedFields> {
        // The when is used as an expression with no else branch, so every Contact subtype needs a
        // branch of its own here.
        return contacts.mapNotNull { contact ->
            val result = when (contact) {
                is ActiveDirectoryContact -> with(contact) {
                    // When details is null, ADDRESS, DEPARTMENT, EMAIL and JOB are kept as null
                    // values in the map rather than left out.
                    val allFields = mapOf(
                        Field.NAME to displayName,
                        Field.PHONETIC_FIRST_NAME to phoneticFirstName,
                        Field.PHONETIC_LAST_NAME to phoneticLastName,
                        Field.ADDRESS to details?.officeLocation,
                        Field.DEPARTMENT to details?.department,
                        Field.EMAIL to details?.email,
                        Field.JOB to details?.jobTitle
                    )
                    // Active Directory contacts have no multi-valued text fields, so null is
                    // passed for the list map, and all their numbers come from getAllPhoneNumbers.
                    val matchedFields = filter.collectMatchedFields(allFields, null, getAllPhoneNumbers())

                    ContactAndMatchedFields(contact, matchedFields)
                }
                is ConferenceBridgeContact -> with(contact) {
                    val allFields = mapOf(
                        Field.NAME to displayName
                    )
                    // A conference bridge is matched only on its name and its single number,
                    // wrapped in a one-element list.
                    val matchedFields = filter.collectMatchedFields(allFields, null, listOf(number))

                    ContactAndMatchedFields(contact, matchedFields)
                }
                is MobileContact -> with(contact) {
                    val singleFields = mapOf(
                        Field.NAME to displayName,
                        Field.PHONETIC_FIRST_NAME to phoneticFirstName,
                        Field.PHONETIC_LAST_NAME to phoneticLastName,
                        Field.ADDRESS to location,
                        Field.JOB to job
                    )
                    // A mobile contact may hold several emails. Each address is matched as one
                    // value of the EMAIL field. Department and company are both DEPARTMENT values.
                    val listFields = mapOf(
                        Field.EMAIL to emails.map { it.address },
                        Field.DEPARTMENT to listOfNotNull(department, company)
                    )
                    // Only the number strings are searched; the rest of each phone entry is not
                    // passed to the filter.
                    val phoneFields = phones.map { it.number }
                    val matchedFields = filter.collectMatchedFields(singleFields, listFields, phoneFields)

                    ContactAndMatchedFields(contact, matchedFields)
                }
                is PersonalContact -> with(contact) {
                    val singleFields = mapOf(
                        Field.NAME to displayName,
                        Field.PHONETIC_FIRST_NAME to phoneticFirstName,
                        Field.PHONETIC_LAST_NAME to phoneticLastName,
                        Field.ADDRESS to address,
                        Field.DEPARTMENT to company,
                        Field.JOB to jobPosition,
                        Field.NOTE to notes
                    )
                    // Unlike mobile contacts, company here is the single DEPARTMENT value and only
                    // emails are multi-valued; NOTE is searched for this subtype alone.
                    val listFields = mapOf(Field.EMAIL to emails.map { it.address })
                    val phoneFields = phones.map { it.number }
                    val matchedFields = filter.collectMatchedFields(singleFields, listFields, phoneFields)

                    ContactAndMatchedFields(contact, matchedFields)
                }
            }
            // An empty matched set means no match, and mapNotNull removes the null; for three
            // contacts where one matches, the result holds one element.
            if (result.matchedFields.isNotEmpty()) {
                result
            } else {
                null
            }
        }
    }
}
