/*
 * Immutable contact model for a conference bridge entry. It is a Contact whose type is always
 * CONFERENCE_BRIDGE and whose group is always BUSINESS. It holds dial data (the raw number, two
 * normalized forms and a conference code) plus an optional host id. Construction throws
 * IllegalArgumentException when number or conferenceCode is blank. Equality, hashing and the
 * string form are hand-written over every constructor property plus the fixed type and group, so
 * two instances are equal only when all of these match.
 */
package net.evvotec.sip.domain.model.contact.newcontact

import android.net.Uri

class ConferenceBridgeContact(override val displayName: String,
                              override val phoneticLastName: String?,
                              override val phoneticFirstName: String?,
                              override val lookUpUri: Uri,
                              override val isFavorite: Boolean,
                              val id: String,
                              val number: String,
                              val normalizedNumber: String,
                              val normalizedNumberWithoutCountryCode: String,
                              val conferenceCode: String,
                              val hostId: String?
) : Contact {

    override val type: Contact.Type
        get() = contactType

    override val group: Contact.Group
        get() = contactGroup

    private val contactType = Contact.Type.CONFERENCE_BRIDGE

    private val contactGroup = Contact.Group.BUSINESS

    /**
     * Runs after the property initializers above. isBlank rejects whitespace-only values such as "
     * " as well as empty ones, while the normalized numbers and id are not checked at all.
     */
    init {
        // The number cannot be empty
        require(!number.isBlank()) { "The 'number' is empty." }

        // The conference code cannot be empty
        require(!conferenceCode.isBlank()) { "The 'conferenceCode' is empty." }
    }

    /**
     * Compares every field in the same order that hashCode folds them, so equal objects always get
     * equal hashes. The is-check means another Contact implementation with identical values is
     * never equal to this one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ConferenceBridgeContact) return false

        if (displayName != other.displayName) return false
        if (phoneticLastName != other.phoneticLastName) return false
        if (phoneticFirstName != other.phoneticFirstName) return false
        if (lookUpUri != other.lookUpUri) return false
        if (isFavorite != other.isFavorite) return false
        if (contactType != other.contactType) return false
        if (contactGroup != other.contactGroup) return false
        if (id != other.id) return false
        if (number != other.number) return false
        if (normalizedNumber != other.normalizedNumber) return false
        if (normalizedNumberWithoutCountryCode != other.normalizedNumberWithoutCountryCode) return false
        if (conferenceCode != other.conferenceCode) return false
        if (hostId != other.hostId) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier fold: each step multiplies the running value by 31 and adds the
     * next field's hash, and a null nullable field contributes 0. Int overflow simply wraps
     * around. Any field added to equals must also be added here.
     */
    override fun hashCode(): Int {
        var result = displayName.hashCode()
        result = 31 * result + (phoneticLastName?.hashCode() ?: 0)
        result = 31 * result + (phoneticFirstName?.hashCode() ?: 0)
        result = 31 * result + lookUpUri.hashCode()
        result = 31 * result + isFavorite.hashCode()
        result = 31 * result + contactType.hashCode()
        result = 31 * result + contactGroup.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + number.hashCode()
        result = 31 * result + normalizedNumber.hashCode()
        result = 31 * result + normalizedNumberWithoutCountryCode.hashCode()
        result = 31 * result + conferenceCode.hashCode()
        result = 31 * result + (hostId?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field in plain text, including the number and conference code.
     */
    override fun toString(): String {
        return "ConferenceBridgeContact(" +
                "displayName=$displayName, " +
                "phoneticLastName=$phoneticLastName, " +
                "phoneticFirstName=$phoneticFirstName, " +
                "lookUpUri=$lookUpUri, " +
                "isFavorite=$isFavorite, " +
                "type=$contactType, " +
                "group=$contactGroup, " +
                "id=$id, " +
                "number=$number, " +
                "normalizedNumber=$normalizedNumber, " +
                "normalizedNumberWithoutCountryCode=$normalizedNumberWithoutCountryCode, " +
                "conferenceCode=$conferenceCode, " +
                "hostId=$hostId" +
                ")"
    }
}
