/*
 * Contact whose type and group are fixed to MOBILE and PERSONAL rather than passed in.
 * Construction fails with IllegalArgumentException on a blank displayName or an empty phones
 * array. Equality and hashing are hand-written: arrays are compared through toList, so contents
 * count. lookUpUri, type and group are left out, so two contacts that differ only in lookUpUri are
 * equal. Nested Email and Phone hold per-entry values with their own value equality.
 */
package net.evvotec.sip.domain.model.contact.newcontact

import android.net.Uri

class MobileContact(
    override val displayName: String,
    override val phoneticLastName: String?,
    override val phoneticFirstName: String?,
    override val lookUpUri: Uri,
    override val isFavorite: Boolean,
    val id: String?,
    val company: String?,
    val job: String?,
    val department: String?,
    val location: String?,
    val emails: Array<Email>,
    val phones: Array<Phone>,
) : Contact {

    /**
     * Set here rather than in the constructor, so every MobileContact reports these two values;
     * equals and hashCode skip them because they never differ between instances.
     */
    override val type: Contact.Type = Contact.Type.MOBILE
    override val group: Contact.Group = Contact.Group.PERSONAL

    /**
     * Runs during construction. For example, a displayName of " " fails isBlank and throws, and a
     * phones array of size 0 throws even when emails is not empty.
     */
    init {
        if (displayName.isBlank()) throw IllegalArgumentException("The 'displayName' is empty or blank")
        if (phones.isEmpty()) throw IllegalArgumentException("The 'phones' is empty. 'phones' must has least one phone minimal.")
    }

    /**
     * The javaClass check rejects any other Contact type. emails and phones go through toList, so
     * arrays with the same elements in the same order compare equal, while a reordered array does
     * not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MobileContact

        if (id != other.id) return false
        if (displayName != other.displayName) return false
        if (phoneticLastName != other.phoneticLastName) return false
        if (phoneticFirstName != other.phoneticFirstName) return false
        if (company != other.company) return false
        if (job != other.job) return false
        if (department != other.department) return false
        if (location != other.location) return false
        if (emails.toList() != other.emails.toList()) return false
        if (phones.toList() != other.phones.toList()) return false
        if (isFavorite != other.isFavorite) return false

        return true
    }

    /**
     * Covers exactly the fields that equals compares, so equal objects get equal hashes. Nullable
     * fields use Kotlin's Any?.hashCode(), which gives 0 for null, and arrays hash by content
     * through toList.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + phoneticLastName.hashCode()
        result = 31 * result + phoneticFirstName.hashCode()
        result = 31 * result + company.hashCode()
        result = 31 * result + job.hashCode()
        result = 31 * result + department.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + emails.toList().hashCode()
        result = 31 * result + phones.toList().hashCode()
        result = 31 * result + isFavorite.hashCode()
        return result
    }

    /**
     * contentToString prints the array elements; plain interpolation of an Array would print only
     * its type and identity hash.
     */
    override fun toString(): String {
        return "MobileContact(displayName=$displayName," +
            " phoneticLastName=$phoneticLastName," +
            " phoneticFirstName=$phoneticFirstName," +
            " lookUpUri=$lookUpUri," +
            " isFavorite=$isFavorite," +
            " type=$type," +
            " group=$group," +
            " id=$id," +
            " company=$company," +
            " job=$job," +
            " department=$department," +
            " location=$location," +
            " emails=${emails.contentToString()}," +
            " phones=${phones.contentToString()})"
    }

    /**
     * contactId may be null and is part of equality, so the same address under two different
     * contact ids counts as two emails.
     */
    class Email(val contactId: String?, val address: String) {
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

    class Phone(
        val contactId: String?,
        val number: String,
        val normalizedNumber: String,
        val normalizedNumberWithoutCountryCode: String,
        val isPrimary: Boolean,
        val type: Type
    ) {
        enum class Type {
            MOBILE, WORK, WORK_FAX, HOME, HOME_FAX, MAIN, OTHER, PAGER
        }

        /**
         * Every field, including isPrimary and type, takes part in equality. The same number
         * flagged primary in one copy and not in another therefore compares unequal, and so does
         * the outer phones comparison.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Phone) return false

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
            result = 31 * result + isPrimary.hashCode()
            result = 31 * result + type.hashCode()
            return result
        }

        override fun toString(): String {
            return "Phone(contactId=$contactId, number=$number, normalizedNumber=$normalizedNumber, normalizedNumberWithoutCountryCode=$normalizedNumberWithoutCountryCode, isPrimary=$isPrimary, type=$type)"
        }
    }
}
