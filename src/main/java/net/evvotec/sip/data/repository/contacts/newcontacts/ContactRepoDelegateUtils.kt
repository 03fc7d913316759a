/*
 * Resolves SMS jids to contacts by searching with numbers derived from each jid and mapping the
 * found contacts back to their jids. getContactBySmsJids first searches by each jid's search
 * number and indexes the results through indexByMatchingKeys. Only for jids still unmatched does
 * it run a second search by the parsed number, adding to the same map. The result is a Single of a
 * LinkedHashMap keyed by jid.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.contact.IPhoneParser
import net.evvotec.sip.domain.model.contact.newcontact.filters.PhoneSearchParams

/**
 * Puts each contact under the jid of its first number whose primary or secondary key
 * is present in [contactIdByContactNumber].
 */
internal fun <C, N> indexByMatchingKeys(
    contacts: List<C>,
    contactIdByContactNumber: Map<String, String>,
    contactNumbersSelector: (C) -> Iterable<N>,
    primaryKeySelector: (N) -> String,
    secondaryKeySelector: (N) -> String,
    contactIdToContact: MutableMap<String, C>
) {
    // A contact with several matching numbers is filed under its first match only, and a later
    // contact matching the same jid replaces an earlier one.
    contacts.forEach { contact ->
        val matchedNumber = contactNumbersSelector(contact)
            .firstOrNull { contactIdByContactNumber.containsKey(primaryKeySelector(it)) || contactIdByContactNumber.containsKey(secondaryKeySelector(it)) } ?: return@forEach
        // The primary key wins when both are present: if the primary key maps to jid A and the
        // secondary to jid B, the contact goes under A.
        val jid = contactIdByContactNumber[primaryKeySelector(matchedNumber)] ?: contactIdByContactNumber[secondaryKeySelector(matchedNumber)] ?: return@forEach
        contactIdToContact[jid] = contact
    }
}

internal fun <C, N> getContactBySmsJids(
    smsJids: Collection<String>,
    phoneParser: IPhoneParser,
    searchFunction: (Set<String>) -> Single<List<C>>,
    contactNumbersSelector: (C) -> Iterable<N>,
    primaryKeySelector: (N) -> String,
    secondaryKeySelector: (N) -> String,
): Single<LinkedHashMap<String, C>> {
    // Duplicate jids collapse into one entry, and the LinkedHashMap keeps the input order.
    val remainingParamsByContactId = LinkedHashMap(smsJids.associate { it to PhoneSearchParams.ByJidAsNumber(it, phoneParser) })
    // If two jids yield the same search number, the later jid wins, so the earlier one cannot be
    // matched in this pass.
    val jidByNumber = remainingParamsByContactId.entries.associate { (jid, params) -> params.searchNumber to jid }
    return searchFunction.invoke(jidByNumber.keys).flatMap { foundContacts ->
        val contactByContactId = LinkedHashMap<String, C>()
        indexByMatchingKeys(
            contacts = foundContacts,
            contactNumbersSelector = contactNumbersSelector,
            contactIdByContactNumber = jidByNumber,
            primaryKeySelector = primaryKeySelector,
            secondaryKeySelector = secondaryKeySelector,
            contactIdToContact = contactByContactId
        )
        // After this, only jids that still need the fallback search are left.
        contactByContactId.keys.forEach { contactId -> remainingParamsByContactId.remove(contactId) }
        if (remainingParamsByContactId.isNotEmpty()) {
            // Search again by the parsed numbers of the jids that were not matched
            val jidByParsedNumber = remainingParamsByContactId.entries.associate { (jid, params) -> params.parsedSearchNumber to jid }
            // Only unmatched jids are values of jidByParsedNumber, so entries found in the first
            // pass are never overwritten here.
            searchFunction.invoke(jidByParsedNumber.keys).map { foundContactsByNumbersWithoutContryCode ->
                indexByMatchingKeys(
                    contacts = foundContactsByNumbersWithoutContryCode,
                    contactNumbersSelector = contactNumbersSelector,
                    contactIdByContactNumber = jidByParsedNumber,
                    primaryKeySelector = primaryKeySelector,
                    secondaryKeySelector = secondaryKeySelector,
                    contactIdToContact = contactByContactId
                )
                contactByContactId
            }
        } else {
            // The second search is skipped when every jid matched; an empty smsJids still runs the
            // first search with an empty set.
            Single.just(contactByContactId)
        }
    }
}
