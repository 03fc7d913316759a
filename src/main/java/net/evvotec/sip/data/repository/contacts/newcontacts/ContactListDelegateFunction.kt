/*
 * Maps a list of stored responses to domain contacts, with the index choosing which delegate type
 * the untyped delegate is cast to and whose mapper handles the list.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import net.evvotec.sip.data.datasource.db.newcontacts.confbridge.ContactConfBridgeEntity
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalEntity

class ContactListDelegateFunction(
    private val delegate: Any,
    private val index: Int
) : Function1<List<Any>, Any> {
    // Index 0 belongs to the conf bridge delegate, any other index to the personal delegate
    @Suppress("UNCHECKED_CAST")
    override fun invoke(response: List<Any>): Any {
        // A delegate of the other type throws ClassCastException here; the list cast is unchecked,
        // so element types are not verified at this point.
        return when (index) {
            0 -> (delegate as ContactConfBridgeRepoDelegate).mapper
                .contactsDbToDomain(response as List<ContactConfBridgeEntity.Response>)
            else -> (delegate as ContactPersonalRepoDelegate).mapper
                .contactsDbToDomain(response as List<ContactPersonalEntity.Response>)
        }
    }
}
