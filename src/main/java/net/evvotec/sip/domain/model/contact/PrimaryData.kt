/*
 * Base value type for a contact's primary entry. Equality and hashing compare the server id, the
 * contact type and the data string.
 */
package net.evvotec.sip.domain.model.contact

import net.evvotec.sip.domain.model.contact.newcontact.Contact.Type as ContactType

open class PrimaryData(
    val serverId: Long?,
    val contactType: ContactType,
    val data: String
) {
    override fun equals(other: Any?): Boolean {
        val primaryData = other as? PrimaryData ?: return false
        return serverId == primaryData.serverId &&
            contactType == primaryData.contactType &&
            data == primaryData.data
    }

    /**
     * The hash uses the same three fields as equals, so the two stay consistent.
     */
    override fun hashCode(): Int = "$serverId,$contactType,$data".hashCode()

    /**
     * Marked final, so subclasses keep the same printed form.
     */
    final override fun toString(): String = "[serverId:$serverId, contactType:$contactType, data:$data]"
}
