/*
 * Stores a directory contact as a Room row keyed by identity, with nested row types for its phones
 * and for primary phone numbers that carry a SyncStatus. Response gathers a contact with its
 * related rows. Its setters copy phones into the contact's phones array, derive primaryNumber from
 * the first primary phone number, and keep only favorites whose contactType matches the contact's.
 * Because phones sits outside the constructor, the data-class copy(), toString() and componentN
 * functions ignore it, so equals and hashCode are written by hand to include it.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ad

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.Entity
import androidx.room.TypeConverters
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesEntity
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.SyncStatus

@StabilityInferred(parameters = 1)
@Entity(
    primaryKeys = [
        "identity"
    ]
)
data class ContactADEntity(
    val identity: String,
    val displayName: String,
    val phoneticLastName: String?,
    val phoneticFirstName: String?,
    val extension: String,
    val jid: String,
    val pbxId: Int?,
    val federationAccountGuid: String,
    val isMessagingEnabled: Boolean,
    val avatarId: String,
    val department: String,
    val email: String,
    val jobTitle: String,
    val officeLocation: String,
    val isPbxEnabled: Boolean,
    val contactType: String,
) {
    /**
     * This is not a constructor parameter, so copy() resets it to an empty array. It is filled
     * after construction, either in the mapper's apply block or through Response's phones setter.
     */
    var phones: Array<Phone> = arrayOf()

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ContactADEntity

        if (identity != other.identity) return false
        if (displayName != other.displayName) return false
        if (phoneticLastName != other.phoneticLastName) return false
        if (phoneticFirstName != other.phoneticFirstName) return false
        if (extension != other.extension) return false
        if (jid != other.jid) return false
        if (pbxId != other.pbxId) return false
        if (federationAccountGuid != other.federationAccountGuid) return false
        if (isMessagingEnabled != other.isMessagingEnabled) return false
        if (avatarId != other.avatarId) return false
        if (department != other.department) return false
        if (email != other.email) return false
        if (jobTitle != other.jobTitle) return false
        if (officeLocation != other.officeLocation) return false
        if (isPbxEnabled != other.isPbxEnabled) return false
        if (contactType != other.contactType) return false
        // toList() compares element by element in order. Two entities holding the same phones in a
        // different order are therefore unequal.
        if (phones.toList() != other.phones.toList()) return false

        return true
    }

    /**
     * Each field is folded in with the multiply-by-31 step, and a null field adds 0. Phones are
     * hashed through toList() so that entities equal by the content check in equals also get equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = identity.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + (phoneticLastName?.hashCode() ?: 0)
        result = 31 * result + (phoneticFirstName?.hashCode() ?: 0)
        result = 31 * result + extension.hashCode()
        result = 31 * result + jid.hashCode()
        result = 31 * result + (pbxId?.hashCode() ?: 0)
        result = 31 * result + federationAccountGuid.hashCode()
        result = 31 * result + isMessagingEnabled.hashCode()
        result = 31 * result + avatarId.hashCode()
        result = 31 * result + department.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + jobTitle.hashCode()
        result = 31 * result + officeLocation.hashCode()
        result = 31 * result + isPbxEnabled.hashCode()
        result = 31 * result + contactType.hashCode()
        result = 31 * result + phones.toList().hashCode()
        return result
    }

    @StabilityInferred(parameters = 1)
    @Entity(
        primaryKeys = [
            "contactIdentity",
            "type"
        ]
    )
    /**
     * A contact can have at most one Phone row per type, since contactIdentity and type together
     * form the key.
     */
    data class Phone(
        val contactIdentity: String,
        val number: String,
        val normalizedNumber: String,
        val type: String,
        val internationalNumber: String,
        val normalizedNumberWithoutCountryCode: String,
    )

    @Entity(
        primaryKeys = [
            "contactIdentity",
            "type"
        ]
    )
    /**
     * The converter lets Room read and write the status column. As with Phone, there is one row
     * per contact and type.
     */
    @TypeConverters(SyncStatus.Converter::class)
    data class PrimaryPhoneNumber(
        val contactIdentity: String,
        val number: String,
        val type: String,
        val status: SyncStatus
    )

    /**
     * Holds a contact that may be null, together with its related rows. The mapper yields no
     * domain contact when contact is null.
     */
    @StabilityInferred(parameters = 1)
    data class Response(val contact: ContactADEntity?) {
        var phones: List<Phone> = emptyList()
            set(value) {
                field = value
                // This keeps the contact's own phones array in step, so code reading
                // contact.phones sees the list set here. With no contact, only this list is kept.
                contact?.phones = value.toTypedArray()
            }
        var primaryNumber: String? = null
        var primaryPhoneNumbers: List<PrimaryPhoneNumber> = emptyList()
            set(value) {
                field = value
                // Only the first row counts: rows with numbers 100 and 200 give primaryNumber 100,
                // and an empty list resets it to null.
                primaryNumber = value.firstOrNull()?.number
            }

        var favorites: List<ContactFavoritesEntity> = emptyList()
            set(value) {
                // Filtering happens on assignment, so favorites of another contactType never reach
                // the mapper's isFavorite check.
                field = value.filter { it.contactType == contact?.contactType }
            }

        /**
         * primaryNumber is left out because it follows from primaryPhoneNumbers. The contact
         * comparison also covers contact.phones.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Response

            if (contact != other.contact) return false
            if (phones != other.phones) return false
            if (favorites != other.favorites) return false
            if (primaryPhoneNumbers != other.primaryPhoneNumbers) return false

            return true
        }

        override fun hashCode(): Int {
            var result = contact?.hashCode() ?: 0
            result = 31 * result + phones.hashCode()
            result = 31 * result + favorites.hashCode()
            result = 31 * result + primaryPhoneNumbers.hashCode()
            return result
        }
    }

    @StabilityInferred(parameters = 0)
    class NormalizedNumberWithoutCountryCode {
        /**
         * Every field defaults to an empty string, so an instance can be built without arguments
         * and filled in field by field.
         */
        var contactIdentity: String = ""
        var number: String = ""
        var type: String = ""
        var normalizedNumberWithoutCountryCode: String = ""
    }
}
