/*
 * Primary data holding a phone number. It equals another phone number only when the server id,
 * type and number all match.
 */
package net.evvotec.sip.domain.model.contact

import net.evvotec.sip.domain.model.contact.newcontact.Contact.Type as ContactType

class PrimaryPhoneNumber(
    serverId: Long?,
    contactType: ContactType,
    data: String
) : PrimaryData(serverId, contactType, data) {

    override fun equals(other: Any?): Boolean {
        val number = other as? PrimaryPhoneNumber ?: return false
        return serverId == number.serverId &&
            contactType == number.contactType &&
            data.equals(number.data)
    }

    /**
     * Hashing only the number still fits equals, because equal instances always share the same
     * data.
     */
    override fun hashCode(): Int = data.hashCode()
}
