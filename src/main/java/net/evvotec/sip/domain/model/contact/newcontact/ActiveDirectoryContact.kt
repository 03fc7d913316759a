/*
 * Immutable directory contact that fills the shared Contact fields and adds identity, jid, an
 * optional extension, a PBX id and details. As data classes, the outer type and its nested types
 * get generated equals, hashCode, copy and component functions. Only Details overrides equality,
 * so its phones array is compared by content and the outer equality, which includes details, works
 * by value.
 */
package net.evvotec.sip.domain.model.contact.newcontact

import android.net.Uri

data class ActiveDirectoryContact(
    override val displayName: String,
    override val phoneticLastName: String?,
    override val phoneticFirstName: String?,
    override val lookUpUri: Uri,
    override val isFavorite: Boolean,
    override val type: Contact.Type,
    override val group: Contact.Group,

    val identity: String,
    val extension: Extension?,
    val jid: String,
    val pbxId: Int?,
    val isMessagingEnabled: Boolean,
    val details: Details?
) : Contact {

    data class Extension(val number: String, val isPrimary: Boolean)

    data class Details(
        val avatarId: String?,
        val contactType: String,
        val phones: Array<Phone>,
        val department: String?,
        val email: String?,
        val jobTitle: String?,
        val officeLocation: String?,
        val federationAccountGuid: String?,
        val isPbxEnabled: Boolean,
    ) {

        /**
         * A data class compares arrays by reference, so phones is turned into a List here; two
         * Details holding separate but equal phone arrays then compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Details

            if (avatarId != other.avatarId) return false
            if (contactType != other.contactType) return false
            if (phones.toList() != other.phones.toList()) return false
            if (department != other.department) return false
            if (email != other.email) return false
            if (jobTitle != other.jobTitle) return false
            if (officeLocation != other.officeLocation) return false
            if (federationAccountGuid != other.federationAccountGuid) return false
            return isPbxEnabled == other.isPbxEnabled
        }

        /**
         * Mirrors equals: phones is hashed through toList, so equal contents give equal hashes,
         * and null strings add 0 before the next multiply by 31.
         */
        override fun hashCode(): Int {
            var result = avatarId?.hashCode() ?: 0
            result = 31 * result + contactType.hashCode()
            result = 31 * result + phones.toList().hashCode()
            result = 31 * result + (department?.hashCode() ?: 0)
            result = 31 * result + (email?.hashCode() ?: 0)
            result = 31 * result + (jobTitle?.hashCode() ?: 0)
            result = 31 * result + (officeLocation?.hashCode() ?: 0)
            result = 31 * result + (federationAccountGuid?.hashCode() ?: 0)
            result = 31 * result + isPbxEnabled.hashCode()
            return result
        }
    }

    /**
     * Holds no arrays, so the generated equals compares Phone by value, which the phones.toList()
     * comparison in Details relies on.
     */
    data class Phone(
        val contactIdentity: String?,
        val number: String,
        val normalizedNumber: String,
        val normalizedNumberWithoutCountryCode: String,
        val type: Type,
        val internationalNumber: String,
        val isPrimary: Boolean
    ) {

        enum class Type {
            PBX, WORK, MAIN, MOBILE, HOME, OTHER
        }
    }
}
