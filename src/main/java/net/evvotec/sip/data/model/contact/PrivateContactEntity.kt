/*
 * Models a private contact as Gson reads and writes it. Identity and source fields sit at the top,
 * while names, organization data, emails and phones are nested in Details, whose arrays hold Email
 * and Phone elements. Each class overrides equals, hashCode and toString by hand so that array
 * fields compare by content rather than by reference. Nested objects are compared through their
 * own equals, so two contacts are equal only when every level matches field by field.
 */
package net.evvotec.sip.data.model.contact

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only contactType and details are declared non-null; every other top-level field may be null.
 */
class PrivateContactEntity(
    @Expose
    @SerializedName("id")
    val id: String?,
    @Expose
    @SerializedName("externalId")
    val externalId: String?,
    @Expose
    @SerializedName("provider")
    val provider: String?,
    @Expose
    @SerializedName("exclusive")
    val isExclusive: Boolean?,
    @Expose
    @SerializedName("contactType")
    val contactType: String,
    @Expose
    @SerializedName("details")
    val details: Details
) {
    /**
     * An empty companion object, which gives the class a receiver for companion extension
     * functions.
     */
    companion object

    /**
     * Defaults apply only in Kotlin calls that omit those arguments. company, job, department,
     * location and emails default to null, while displayName, both phonetic names and phones must
     * always be passed.
     */
    class Details(
        @Expose
        @SerializedName("displayName")
        val displayName: String?,
        @Expose
        @SerializedName("phoneticLastName")
        val phoneticLastName: String?,
        @Expose
        @SerializedName("phoneticFirstName")
        val phoneticFirstName: String?,
        @Expose
        @SerializedName("company")
        val company: String? = null,
        @Expose
        @SerializedName("job")
        val job: String? = null,
        @Expose
        @SerializedName("department")
        val department: String? = null,
        @Expose
        @SerializedName("location")
        val location: String? = null,
        @Expose
        @SerializedName("emails")
        val emails: Array<Email>? = null,
        @Expose
        @SerializedName("phones")
        val phones: Array<Phone>?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Details) return false

            if (displayName != other.displayName) return false
            if (phoneticLastName != other.phoneticLastName) return false
            if (phoneticFirstName != other.phoneticFirstName) return false
            if (company != other.company) return false
            if (job != other.job) return false
            if (department != other.department) return false
            if (location != other.location) return false
            // contentEquals on nullable arrays compares element by element using Email.equals and
            // Phone.equals. Two null arrays are equal, but a null array and an empty array are
            // not.
            if (!emails.contentEquals(other.emails)) return false
            if (!phones.contentEquals(other.phones)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = displayName?.hashCode() ?: 0
            result = 31 * result + (phoneticLastName?.hashCode() ?: 0)
            result = 31 * result + (phoneticFirstName?.hashCode() ?: 0)
            result = 31 * result + (company?.hashCode() ?: 0)
            result = 31 * result + (job?.hashCode() ?: 0)
            result = 31 * result + (department?.hashCode() ?: 0)
            result = 31 * result + (location?.hashCode() ?: 0)
            // contentHashCode keeps the hash consistent with the contentEquals checks above, and a
            // null array contributes 0.
            result = 31 * result + (emails?.contentHashCode() ?: 0)
            result = 31 * result + (phones?.contentHashCode() ?: 0)
            return result
        }

        /**
         * contentToString prints the array elements, or null for a null array, instead of the
         * array reference.
         */
        override fun toString(): String {
            return "Details(" +
                "displayName=$displayName, " +
                "phoneticLastName=$phoneticLastName, " +
                "phoneticFirstName=$phoneticFirstName, " +
                "company=$company, " +
                "job=$job, " +
                "department=$department, " +
                "location=$location, " +
                "emails=" +
                emails.contentToString() + ", " +
                "phones=" + phones.contentToString() + ")"
        }
    }

    /**
     * An email address with an optional name. The primary flag is a body property, not a
     * constructor parameter.
     */
    class Email(
        @Expose
        @SerializedName("name")
        val name: String?,
        @Expose
        @SerializedName("address")
        val address: String?
    ) {
        /**
         * Private and initialized to false, so an Email built in code is never primary. Only
         * deserialization, which sets fields by reflection, can give it another value, including
         * null.
         */
        @Expose
        @SerializedName("primary")
        private val isPrimary: Boolean? = false

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Email) return false

            if (name != other.name) return false
            if (address != other.address) return false
            if (isPrimary != other.isPrimary) return false

            return true
        }

        override fun hashCode(): Int {
            var result = name?.hashCode() ?: 0
            result = 31 * result + (address?.hashCode() ?: 0)
            result = 31 * result + (isPrimary?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Email(name=$name, address=$address, isPrimary=$isPrimary)"
        }
    }

    /**
     * number is the only field declared non-null. isPrimary defaults to false when the object is
     * built from Kotlin without it.
     */
    class Phone(
        @Expose
        @SerializedName("name")
        val name: String?,
        @Expose
        @SerializedName("number")
        val number: String,
        @Expose
        @SerializedName("primary")
        val isPrimary: Boolean? = false,
        @Expose
        @SerializedName("codes")
        val codes: Array<String>?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Phone) return false

            if (name != other.name) return false
            if (number != other.number) return false
            if (isPrimary != other.isPrimary) return false
            // Codes compare by content, so two phones with separately built but equal code arrays
            // are equal.
            if (!codes.contentEquals(other.codes)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = name?.hashCode() ?: 0
            result = 31 * result + number.hashCode()
            result = 31 * result + (isPrimary?.hashCode() ?: 0)
            result = 31 * result + (codes?.contentHashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Phone(" +
                "name=$name, " +
                "number=$number, " +
                "isPrimary=$isPrimary, " +
                "codes=" +
                codes.contentToString() +
                ")"
        }
    }

    /**
     * details is compared through Details.equals, which in turn compares the email and phone
     * arrays by content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrivateContactEntity) return false

        if (id != other.id) return false
        if (externalId != other.externalId) return false
        if (provider != other.provider) return false
        if (isExclusive != other.isExclusive) return false
        if (contactType != other.contactType) return false
        if (details != other.details) return false

        return true
    }

    /**
     * Mirrors equals field for field in the same order, so equal contacts hash equally. Nullable
     * fields map null to 0.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (externalId?.hashCode() ?: 0)
        result = 31 * result + (provider?.hashCode() ?: 0)
        result = 31 * result + (isExclusive?.hashCode() ?: 0)
        result = 31 * result + contactType.hashCode()
        result = 31 * result + details.hashCode()
        return result
    }

    override fun toString(): String {
        return "PrivateContactEntity(" +
            "id=$id, " +
            "externalId=$externalId, " +
            "provider=$provider, " +
            "isExclusive=$isExclusive, " +
            "contactType=$contactType, " +
            "details=$details)"
    }
}
