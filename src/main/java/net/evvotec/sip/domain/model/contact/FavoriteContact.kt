/*
 * Marks a contact as a favorite; equality and hashing use only the id and type.
 */
package net.evvotec.sip.domain.model.contact

import net.evvotec.sip.domain.model.contact.newcontact.Contact.Type as ContactType

data class FavoriteContact(
    val id: Long,
    val type: ContactType,
    val isSynced: Boolean
) {
    // The sync flag is not part of the identity
    override fun equals(other: Any?): Boolean {
        val contact = other as? FavoriteContact ?: return false
        return id == contact.id && type == contact.type
    }

    /**
     * Builds the hash from the same two fields that equals compares, so equal favorites always
     * hash alike.
     */
    override fun hashCode(): Int = "$id,$type".hashCode()

    override fun toString(): String = "[id:$id, type:$type, isSynced:$isSynced]"
}
