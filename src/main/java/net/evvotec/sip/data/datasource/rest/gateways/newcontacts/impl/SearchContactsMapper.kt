/*
 * Turns a contact search response into a plain list of its results, as an RxJava Function for use
 * in map.
 */
package net.evvotec.sip.data.datasource.rest.gateways.newcontacts.impl

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.model.contact.ContactEntity
import net.evvotec.sip.data.model.contact.ContactResultsEntity

private class SearchContactsMapper : Function<ContactResultsEntity, List<ContactEntity>> {
    override fun apply(it: ContactResultsEntity) = it.results.asList()
}
