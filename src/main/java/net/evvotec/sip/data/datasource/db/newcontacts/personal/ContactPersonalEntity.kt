/*
 * Room entities for a personal contact and its child rows (phones, emails, a sync status, a
 * primary number), plus a Response holder that gathers a contact with its lists. Response's
 * setters store each list and, when a contact is present, copy it into the contact's phones and
 * emails arrays. ContactPersonalEntity's equality and hash then include those arrays, so two
 * Responses holding equivalent contacts compare equal only when their child lists match.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.personal

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesEntity
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.SyncStatus

@Entity
data class ContactPersonalEntity(
    @PrimaryKey val id: String,
    val externalId: String,
    val displayName: String,
    val phoneticLastName: String?,
    val phoneticFirstName: String?,
    val provider: String,
    val isExclusive: Boolean,
    val type: String,
    @Embedded val details: Details
) {
    /**
     * Both arrays start empty and are filled by Response.setPhones and Response.setEmails.
     */
    var phones: Array<Phone> = emptyArray()
    var emails: Array<Email> = emptyArray()

    // Phones and emails are compared by content along with the constructor properties.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ContactPersonalEntity
        if (id != other.id) return false
        if (externalId != other.externalId) return false
        if (displayName != other.displayName) return false
        if (phoneticLastName != other.phoneticLastName) return false
        if (phoneticFirstName != other.phoneticFirstName) return false
        if (provider != other.provider) return false
        if (isExclusive != other.isExclusive) return false
        if (type != other.type) return false
        // Array equals is identity, so asList is used to compare element by element. Two contacts
        // holding different arrays that each contain one equal Phone are equal here.
        if (phones.asList() != other.phones.asList()) return false
        if (emails.asList() != other.emails.asList()) return false
        if (details != other.details) return false
        return true
    }

    /**
     * Uses the same fields as equals, so equal contacts hash alike; a null phonetic name adds 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + externalId.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + (phoneticLastName?.hashCode() ?: 0)
        result = 31 * result + (phoneticFirstName?.hashCode() ?: 0)
        result = 31 * result + provider.hashCode()
        result = 31 * result + isExclusive.hashCode()
        result = 31 * result + type.hashCode()
        // asList().hashCode is content-based, matching the asList comparison in equals.
        result = 31 * result + phones.asList().hashCode()
        result = 31 * result + emails.asList().hashCode()
        result = 31 * result + details.hashCode()
        return result
    }

    /**
     * Both fields are lateinit, so equals, hashCode and toString throw
     * UninitializedPropertyAccessException until contactId and status are assigned.
     */
    @Entity
    @TypeConverters
    class Sync {
        @PrimaryKey
        lateinit var contactId: String
        lateinit var status: ContactSyncStatus

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Sync) return false
            if (contactId != other.contactId) return false
            return status == other.status
        }

        override fun hashCode(): Int {
            return contactId.hashCode() * 31 + status.hashCode()
        }

        override fun toString(): String {
            return "Sync(contactId=$contactId, status=$status)"
        }
    }

    data class Details(
        val company: String,
        val jobPosition: String,
        val address: String,
        val notes: String,
        val url: String
    )

    /**
     * The generated equals compares all six properties. The hashCode override hashes the same six
     * in a different order, so it stays consistent with that equals.
     */
    @Entity
    data class Phone(
        val contactId: String,
        val type: String,
        val isPrimary: Boolean,
        val number: String,
        val normalizedNumber: String,
        val normalizedNumberWithoutCountryCode: String
    ) {
        override fun hashCode(): Int {
            var result = contactId.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + number.hashCode()
            result = 31 * result + normalizedNumber.hashCode()
            result = 31 * result + normalizedNumberWithoutCountryCode.hashCode()
            result = 31 * result + isPrimary.hashCode()
            return result
        }

        override fun toString(): String {
            return "Phone(contactId=$contactId, type=$type, number=$number, normalizedNumber=$normalizedNumber, " +
                "normalizedNumberWithoutCountryCode=$normalizedNumberWithoutCountryCode, isPrimary=$isPrimary)"
        }
    }

    @Entity
    data class Email(
        val contactId: String,
        val address: String,
        val type: String
    )

    /**
     * Not a data class, so two instances are equal only when they are the same object.
     * normalizedNumberWithoutCountryCode is the only field that can be reassigned.
     */
    class NormalizedNumberWithoutCountryCode(
        val contactId: String,
        val type: String,
        val number: String,
        var normalizedNumberWithoutCountryCode: String
    )

    /**
     * The contact may be null. The setters still store their lists, but they skip the copy into
     * the contact.
     */
    class Response(val contact: ContactPersonalEntity?) {
        var primaryNumber: String? = null
        var phones: List<Phone> = emptyList()
        var emails: List<Email> = emptyList()
        var favorites: List<ContactFavoritesEntity> = emptyList()
        var primaryPhoneNumbers: List<PrimaryPhoneNumber> = emptyList()

        fun setPhones(value: ArrayList<Phone>) {
            phones = value
            contact?.phones = value.toTypedArray()
        }

        fun setEmails(value: ArrayList<Email>) {
            emails = value
            contact?.emails = value.toTypedArray()
        }

        fun setPrimaryPhoneNumbers(value: ArrayList<PrimaryPhoneNumber>) {
            primaryPhoneNumbers = value
            // Takes the number of the first entry. An empty list sets primaryNumber to null.
            primaryNumber = value.firstOrNull()?.number
        }

        // Keeps only the favorites whose type matches the contact's type.
        fun filterFavorites(value: ArrayList<ContactFavoritesEntity>) {
            // When contact is null, the comparison is against null, so only favorites whose
            // contactType equals null are kept.
            favorites = value.filter {
                it.contactType == contact?.type
            }
        }

        /**
         * primaryNumber is not compared because it is derived from primaryPhoneNumbers.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Response
            if (contact != other.contact) return false
            if (phones != other.phones) return false
            if (emails != other.emails) return false
            if (favorites != other.favorites) return false
            if (primaryPhoneNumbers != other.primaryPhoneNumbers) return false
            return true
        }

        override fun hashCode(): Int {
            var result = contact?.hashCode() ?: 0
            result = 31 * result + phones.hashCode()
            result = 31 * result + emails.hashCode()
            result = 31 * result + favorites.hashCode()
            result = 31 * result + primaryPhoneNumbers.hashCode()
            return result
        }

        /**
         * Prints only the contact. Its generated toString shows the constructor properties, not
         * phones, emails or the other lists.
         */
        override fun toString(): String {
            return "Response(contact=$contact)"
        }
    }

    /**
     * contactId is the primary key, so this table holds at most one primary number per contact.
     */
    @Entity
    @TypeConverters
    data class PrimaryPhoneNumber(
        @PrimaryKey
        val contactId: String,
        val number: String,
        val type: String,
        val status: SyncStatus
    )
}
