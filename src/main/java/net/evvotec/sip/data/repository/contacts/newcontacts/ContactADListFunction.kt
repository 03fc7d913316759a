package net.evvotec.sip.data.repository.contacts.newcontacts

import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADEntity

class ContactADListFunction(
    private val delegate: ContactADRepoDelegate,
    private val index: Int
) : Function1<Any, Any?> {
    // Indexes 0 and 1 map a list of responses, any other index a single response
    @Suppress("UNCHECKED_CAST")
    override fun invoke(response: Any): Any? = when (index) {
        // The list cast is unchecked because of erasure. A wrong element type fails inside the
        // mapper, not here.
        0, 1 -> delegate.mapper.contactsDbToDomain(response as List<ContactADEntity.Response>)
        else -> delegate.mapper.contactDbToDomain(response as ContactADEntity.Response)
    }
}
