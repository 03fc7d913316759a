/*
 * One step of a chained contact lookup over jids. It merges the contacts found into the result map
 * and drops their jids from the remaining set. If nothing remains it returns the map; otherwise it
 * asks the fallback for the rest, or returns the partial map when there is no fallback.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.contact.newcontact.Contact

class ContactRepositoryLookupContacts1(
    val resultMap: LinkedHashMap<String, Contact?>,
    val remainingJids: LinkedHashSet<String>,
    val fallback: ((Set<String>) -> Single<Map<String, Contact?>>)?
) : Function<Map<String, Contact?>, SingleSource<Map<String, Contact?>>> {
    override fun apply(jidToPersonalContact: Map<String, Contact?>): SingleSource<Map<String, Contact?>> {
        // Both collections are changed in place, and a key counts as found even when its value is
        // null. Example: remaining {a,b,c}, input keys {a,b} leaves {c}, which goes to the
        // fallback.
        resultMap.putAll(jidToPersonalContact)
        remainingJids.removeAll(jidToPersonalContact.keys)

        return if (remainingJids.isEmpty()) {
            Single.just(resultMap)
        } else {
            fallback?.invoke(remainingJids) ?: Single.just(resultMap)
        }
    }
}
