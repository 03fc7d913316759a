package net.evvotec.sip.ui.mvp.model.chat.mapper

import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.MobileContact
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact

/**
 * Picks the line shown under a contact's name in search results and participant lists: the first
 * of the contact's details (job, company, department, extension, numbers, emails) that contains
 * the search terms, or the first detail at all when the terms are empty.
 */
class ContactDetailsPreparer {

    fun findMatchingLabel(contact: Contact, terms: String): String? =
        Companion.findMatchingLabel(contact, terms)

    /** The contact's first detail, or its first detail matching the terms. */
    fun prepareDetails(contact: Contact, terms: String): String? =
        Companion.findMatchingLabel(contact, terms)

    companion object {

        fun findMatchingLabel(contact: Contact, terms: String): String? {
            val details = detailsOf(contact).filter { it.isNotBlank() }
            return if (terms.isBlank()) {
                details.firstOrNull()
            } else {
                details.firstOrNull { it.contains(terms.trim(), ignoreCase = true) }
            }
        }

        private fun detailsOf(contact: Contact): List<String> = when (contact) {
            is ActiveDirectoryContact -> listOfNotNull(
                contact.details?.jobTitle,
                contact.details?.department,
                contact.extension?.number
            ) + (contact.details?.phones?.map { it.number } ?: emptyList()) +
                listOfNotNull(contact.details?.email)

            is PersonalContact -> listOfNotNull(contact.jobPosition, contact.company) +
                contact.phones.map { it.number } + contact.emails.map { it.address }

            is MobileContact -> listOfNotNull(contact.job, contact.company, contact.department) +
                contact.phones.map { it.number } + contact.emails.map { it.address }

            is ConferenceBridgeContact -> listOf(contact.number)

            else -> emptyList()
        }
    }
}
