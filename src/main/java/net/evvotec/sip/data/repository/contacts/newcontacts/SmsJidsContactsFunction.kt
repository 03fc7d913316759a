/*
 * Wraps indexByMatchingKeys as an RxJava Function so a stream of search results can be mapped to
 * contacts keyed by jid. The jid-by-number lookup and the key selectors are fixed at construction
 * and reused for every list passed to apply.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Function

private class SmsJidsContactsFunction<C, N>(
    private val jidByNumber: LinkedHashMap<String, String>,
    private val contactNumbersSelector: (C) -> Iterable<N>,
    private val primaryKeySelector: (N) -> String,
    private val secondaryKeySelector: (N) -> String,
) : Function<List<C>, LinkedHashMap<String, C>> {
    override fun apply(foundContacts: List<C>): LinkedHashMap<String, C> {
        // Each call builds a new map, so separate emissions never share results.
        val contactByJid = LinkedHashMap<String, C>()
        indexByMatchingKeys(
            contacts = foundContacts,
            contactNumbersSelector = contactNumbersSelector,
            contactIdByContactNumber = jidByNumber,
            primaryKeySelector = primaryKeySelector,
            secondaryKeySelector = secondaryKeySelector,
            contactIdToContact = contactByJid
        )
        return contactByJid
    }
}
