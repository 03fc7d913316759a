/*
 * Holds one contact from the personal address book as an immutable value that implements Contact,
 * with nested Phone and Email value types. The constructor rejects a blank display name or an
 * empty phone array, so every instance has a name and at least one phone. equals and hashCode
 * compare by content, turning the arrays into lists so that elements are compared one by one
 * rather than by array identity. lookUpUri takes part only in toString, so two contacts that
 * differ only in their lookup Uri are equal.
 */
package net.evvotec.sip.domain.model.contact.newcontact

import android.net.Uri

class PersonalContact(
    override val displayName: String,
    override val phoneticLastName: String?,
    override val phoneticFirstName: String?,
    override val lookUpUri: Uri,
    override val isFavorite: Boolean,
    val id: String,
    val company: String?,
    val jobPosition: String?,
    val phones: Array<Phone>,
    val emails: Array<Email>,
    val address: String?,
    val notes: String?,
    val url: String?
) : Contact {

    init {
        // Kotlin's require throws IllegalArgumentException, so a name such as "" or "   " fails
        // construction here.
        require(displayName.isNotBlank()) { "The 'name' is empty or blank" }
        // Only phones must be non-empty; emails may be an empty array, and the nullable text
        // fields may be null.
        require(phones.isNotEmpty()) { "The 'phones' is empty. 'phones' must has least one phone minimal." }
    }

    /**
     * Fixed for the class, so every instance reports PERSONAL whatever was passed in, and neither
     * value takes part in equals.
     */
    override val type: Contact.Type = Contact.Type.PERSONAL

    override val group: Contact.Group = Contact.Group.PERSONAL

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Checks for the exact runtime class, so an object of any other class, even another
        // Contact, is never equal.
        if (other?.javaClass != javaClass) return false

        other as PersonalContact

        if (id != other.id) return false
        if (displayName != other.displayName) return false
        if (phoneticLastName != other.phoneticLastName) return false
        if (phoneticFirstName != other.phoneticFirstName) return false
        if (company != other.company) return false
        if (jobPosition != other.jobPosition) return false
        // Arrays use identity for equals, so they are compared as lists. Order matters: [a, b]
        // does not equal [b, a].
        if (!phones.toList().equals(other.phones.toList())) return false
        if (!emails.toList().equals(other.emails.toList())) return false
        if (address != other.address) return false
        if (notes != other.notes) return false
        if (url != other.url) return false
        if (isFavorite != other.isFavorite) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals and leaves out lookUpUri, so equal contacts always share
        // a hash. A null field adds 0 before the next multiply by 31.
        var result = id.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + (phoneticLastName?.hashCode() ?: 0)
        result = 31 * result + (phoneticFirstName?.hashCode() ?: 0)
        result = 31 * result + (company?.hashCode() ?: 0)
        result = 31 * result + (jobPosition?.hashCode() ?: 0)
        // List hashCode matches the list-based comparison in equals, so two separate arrays with
        // equal phones hash alike.
        result = 31 * result + (phones.toList().hashCode())
        result = 31 * result + (emails.toList().hashCode())
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (notes?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + isFavorite.hashCode()
        return result
    }

    override fun toString(): String {
        // contentToString prints each Phone and Email through its own toString instead of the
        // array's identity text.
        return "PersonalContact(" +
                "displayName=$displayName, " +
                "phoneticLastName=$phoneticLastName, " +
                "phoneticFirstName=$phoneticFirstName, " +
                "lookUpUri=$lookUpUri, " +
                "isFavorite=$isFavorite, " +
                "type=$type, " +
                "group=$group, " +
                "id=$id, " +
                "company=$company, " +
                "jobPosition=$jobPosition, " +
                "phones=${phones.contentToString()}, " +
                "emails=${emails.contentToString()}, " +
                "address=$address, " +
                "notes=$notes, " +
                "url=$url" +
                ")"
    }

    /**
     * A number is only one of many contacts that may share it. contactId may be null, and it still
     * counts in equality.
     */
    class Phone(
        val contactId: String?,
        val number: String,
        val normalizedNumber: String,
        val normalizedNumberWithoutCountryCode: String,
        val isPrimary: Boolean,
        val type: Type
    ) {
        enum class Type {
            WORK,
            MOBILE,
            HOME,
            EXTENSION,
            OTHER
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Phone) return false

            // All six fields must match, so the same number under two different contactIds, or
            // with a different isPrimary flag, counts as two phones.
            if (contactId != other.contactId) return false
            if (number != other.number) return false
            if (normalizedNumber != other.normalizedNumber) return false
            if (normalizedNumberWithoutCountryCode != other.normalizedNumberWithoutCountryCode) return false
            if (isPrimary != other.isPrimary) return false
            if (type != other.type) return false

            return true
        }

        override fun hashCode(): Int {
            var result = contactId?.hashCode() ?: 0
            result = 31 * result + number.hashCode()
            result = 31 * result + normalizedNumber.hashCode()
            result = 31 * result + normalizedNumberWithoutCountryCode.hashCode()
            // The Boolean maps to 1 or 0, so a primary and a non-primary copy of the same number
            // hash differently.
            result = 31 * result + (if (isPrimary) 1 else 0)
            result = 31 * result + type.hashCode()
            return result
        }

        override fun toString(): String {
            return "Phone(" +
                    "contactId=$contactId, " +
                    "number=$number, " +
                    "normalizedNumber=$normalizedNumber, " +
                    "normalizedNumberWithoutCountryCode=$normalizedNumberWithoutCountryCode, " +
                    "isPrimary=$isPrimary, " +
                    "type=$type" +
                    ")"
        }
    }

    /**
     * An address paired with an optional contactId. Both fields decide equality, so the same
     * address under two contactIds is not equal.
     */
    class Email(
        val contactId: String?,
        val address: String
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Email) return false

            if (contactId != other.contactId) return false
            if (address != other.address) return false

            return true
        }

        override fun hashCode(): Int {
            var result = contactId?.hashCode() ?: 0
            result = 31 * result + address.hashCode()
            return result
        }

        override fun toString(): String {
            return "Email(contactId=$contactId, address=$address)"
        }
    }

}
