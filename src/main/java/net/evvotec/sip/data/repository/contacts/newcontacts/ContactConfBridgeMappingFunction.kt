/*
 * Turns one stored conference-bridge response into a domain Contact for the given identity.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import net.evvotec.sip.data.datasource.db.newcontacts.confbridge.ContactConfBridgeEntity
import net.evvotec.sip.data.datasource.db.newcontacts.confbridge.ContactConfBridgeMapper
import net.evvotec.sip.domain.model.contact.newcontact.Contact

class ContactConfBridgeMappingFunction(
    private val delegate: ContactConfBridgeRepoDelegate,
    private val identity: String,
    private val index: Int
) : Function1<ContactConfBridgeEntity.Response, Contact> {
    /**
     * The mapping goes through the ContactConfBridgeMapper object itself rather than through a
     * delegate's mapper, unlike the AD and personal mapping functions.
     */
    override fun invoke(response: ContactConfBridgeEntity.Response): Contact =
        ContactConfBridgeMapper.getContactOrThrow(response, identity)
}
